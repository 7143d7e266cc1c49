/*
 * Turns an optional loaded message into the home view's message cells, or clears them. When a
 * message is present, every localized text and link in its configuration is resolved with the
 * device's default locale, its colour strings are parsed, and its configuration type is mapped
 * onto a home view type. The resulting MessageCell replaces the message list, preceded by a
 * PaddinTopCell. When the message is null, the message list is emptied, and if it was already
 * empty the previous state object is returned unchanged.
 */
package ch.evtevex.bring.homeview.home.reducer

import android.graphics.Color
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.cell.MessageCell
import ch.evtevex.bring.homeview.home.cell.PaddinTopCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.misc.messages.model.BringMessage
import ch.evtevex.bring.misc.messages.model.BringMessageConfiguration.BringMessageType.*
import ch.evtevex.bring.utils.fromNullableMapOrDefault
import ch.evtevex.bring.utils.extensions.nullIfBlank
import timber.log.Timber
import java.util.Locale

/**
 * reducer to store the loaded message, or remove the message (show nothing) if one was already shown
 */
class BringMessageReducer(val message: BringMessage?) : BringMviReducer<BringHomeViewState> {
    override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        return if (message != null) {
            val configuration = message.config
            // The locale is read once per reduce, so every localized field below resolves against
            // the same locale, and a change of device language only affects messages reduced
            // afterwards.
            val locale = Locale.getDefault()
            // A colour string that nullIfBlank turns into null leaves that colour unset. Otherwise
            // Color.parseColor converts it to an int, so "#FF0000" becomes opaque red. Text it
            // cannot parse makes it throw IllegalArgumentException, which aborts the whole reduce.
            val newMessageCell = MessageCell(
                    identifier = configuration.identifier,
                    dismissable = configuration.dismissable,
                    messageTappable = configuration.messageTappable,
                    title = configuration.title.fromNullableMapOrDefault(locale),
                    text = configuration.subtitle.fromNullableMapOrDefault(locale),
                    logoUrl = configuration.logoUrl.fromNullableMapOrDefault(locale),
                    primaryButtonText = configuration.primaryButtonText.fromNullableMapOrDefault(locale),
                    primaryButtonLink = configuration.primaryButtonLink.fromNullableMapOrDefault(locale),
                    primaryButtonDismissOnTap = configuration.primaryButtonDismissOnTap,
                    secondaryButtonText = configuration.secondaryButtonText.fromNullableMapOrDefault(locale),
                    secondaryButtonLink = configuration.secondaryButtonLink.fromNullableMapOrDefault(locale),
                    secondaryButtonDismissOnTap = configuration.secondaryButtonDismissOnTap,
                    foregroundColor = configuration.foregroundColor.nullIfBlank()?.run { Color.parseColor(this) },
                    backgroundStartColor = configuration.backgroundStartColor.nullIfBlank()?.run { Color.parseColor(this) },
                    backgroundEndColor = configuration.backgroundEndColor.nullIfBlank()?.run { Color.parseColor(this) },
                    trackings = configuration.trackings,
                    type = when (configuration.type) {
                        // This when has no else branch, so it covers every message type constant.
                        // Adding a new type to the configuration enum stops compilation until a
                        // mapping is added here.
                        TITLE_SUBTITLE_ONE_BUTTON                         -> BringHomeViewType.MESSAGE_TITLE_SUBTITLE_ONE_BUTTON
                        TITLE_SUBTITLE_TWO_BUTTONS                        -> BringHomeViewType.MESSAGE_TITLE_SUBTITLE_TWO_BUTTONS
                        TITLE_TWO_BUTTONS                                 -> BringHomeViewType.MESSAGE_TITLE_TWO_BUTTONS
                        TITLE_LOGO                                        -> BringHomeViewType.MESSAGE_TITLE_LOGO
                        TITLE_LOGO_ONE_BUTTON                             -> BringHomeViewType.MESSAGE_TITLE_LOGO_ONE_BUTTON
                        TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_BUTTON   -> BringHomeViewType.MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_BUTTON
                        TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_ICON     -> BringHomeViewType.MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_ICON
                        TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT      -> BringHomeViewType.MESSAGE_TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT
                    }
            )

            // Logs the whole cell through its toString at info level.
            Timber.i("created message from local $newMessageCell")

            // The message list is replaced, not appended to, so at most one message is shown,
            // always directly after its top padding cell.
            previousState.copy(cellsHolder = previousState.cellsHolder.copy(
                    message = listOf(PaddinTopCell, newMessageCell)
            ))
        } else {
            // if message is null, remove existing message cell
            if (previousState.cellsHolder.message.isNotEmpty()) {
                previousState.copy(cellsHolder = previousState.cellsHolder.copy(
                        message = emptyList()
                ))
            } else {
                // Keeps the very same state instance when there is nothing to remove, so no new
                // state object is produced for a no-op.
                previousState
            }
        }
    }
}
