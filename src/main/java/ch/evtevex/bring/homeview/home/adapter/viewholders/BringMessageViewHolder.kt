/*
 * Renders an in-app message cell, with its title, optional logo, subtitle, buttons and an optional
 * gradient background, and records that the message was shown. Each render tracks a view event and
 * stamps the message row in the MESSAGE table with the current run count and time if it has no
 * stamp yet. It then asks the local store to republish the remote messages that are not dismissed.
 * The cell is kept in message, so the click streams set up in init act on whatever was rendered
 * last. Taps can dismiss the message, update a per-identifier TIMES_DISMISSED map preference, open
 * links and track actions.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.content.ContentValues
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.BringChangeDensityTransformXHIGH
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.home.cell.MessageCell
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.detaches
import com.squareup.picasso.Picasso
import org.joda.time.DateTime

class BringMessageViewHolder(messageView: View,
                             parent: ViewGroup,
                             val picasso: Picasso,
                             val messageManager: BringMessageManager) :
    BringBaseViewHolder<BringRecyclerViewCell>(messageView) {
    val btnDismissMessage: View = messageView.findViewById(R.id.btnDismissMessage)
    val tvBringMessageTitle: TextView = messageView.findViewById(R.id.tvBringMessageTitle)
    /**
     * Only the dismiss button and title are looked up as non-null; the other views are nullable,
     * so a layout without them is skipped by the safe calls in render and init.
     */
    val ivBringMessageLogo: ImageView? = messageView.findViewById(R.id.ivBringMessageLogo)
    val btnBringMessagePrimary: Button? = messageView.findViewById(R.id.btnBringMessagePrimary)
    val tvBringMessageSubTitle: TextView? = messageView.findViewById(R.id.tvBringMessageSubTitle)
    val btnBringMessageSecondary: Button? = messageView.findViewById(R.id.btnBringMessageSecondary)
    val clInAppMessage: View? = messageView.findViewById(R.id.clInAppMessage)
    /**
     * Assigned at the end of render; the dismiss and item-tap streams filter on it, while the
     * button handlers force-unwrap it.
     */
    var message: MessageCell? = null

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        val messageCell = cellItem as MessageCell
        // Falls back to the primary text colour when the cell has no foreground colour.
        val textColor = messageCell.foregroundColor ?: getColor(R.color.textcolor_primary)
        val backgroundColorStart = messageCell.backgroundStartColor
        val secondaryText = messageCell.secondaryButtonText
        val subTitleText = messageCell.text
        btnDismissMessage.visibility = if (messageCell.dismissable) View.VISIBLE else View.GONE
        tvBringMessageTitle.text = messageCell.title
        tvBringMessageTitle.setTextColor(textColor)
        ivBringMessageLogo?.let { imageView -> picasso.load(messageCell.logoUrl).transform(BringChangeDensityTransformXHIGH).into(imageView) }
        btnBringMessagePrimary?.text = messageCell.primaryButtonText
        tvBringMessageSubTitle?.apply {
            // A null or blank subtitle hides the view, and the text is set to an empty string
            // instead of null.
            visibility = if (subTitleText.isNotNullOrBlank()) View.VISIBLE else View.GONE
            text = subTitleText ?: ""
            setTextColor(textColor)
        }
        btnBringMessageSecondary?.apply {
            visibility = if (secondaryText.isNotNullOrBlank()) View.VISIBLE else View.GONE
            text = secondaryText ?: ""
            setTextColor(textColor)
        }
        clInAppMessage?.apply {
            val backgroundColorEnd = messageCell.backgroundEndColor
            // A gradient is drawn only when both colours are present, running from bottom-left to
            // top-right.
            if (backgroundColorStart != null && backgroundColorEnd != null) {
                background = GradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(backgroundColorStart, backgroundColorEnd)
                )
            } else {
                // Without a gradient, view type 23 falls back to its drawable background
                when (messageCell.viewType) {
                    23 -> setBackgroundResource(R.drawable.background_title_subtitle_one_button_left_aligned_left)
                }
            }
        }
        // Track the view and store on which run and when the message was first shown
        val identifier = messageCell.identifier
        messageManager.messageTracker.trackEvent("view", messageCell.trackings)
        val localMessageStore = messageManager.localMessageStore
        val values = ContentValues()
        // The run count is widened to Long before it goes into ContentValues.
        values.put("shownOnRun", localMessageStore.userSettings.appRunCount.toLong())
        values.put("shownOnDate", DateTime.now().millis)
        // The WHERE clause matches only rows whose shownOnRun is NULL or -1, so the first showing
        // stays recorded; a row stamped on run 5 keeps 5 when it is rendered again on run 8.
        localMessageStore.messageDao.briteDatabase.update(
            "MESSAGE",
            values,
            "identifier = ? AND (shownOnRun IS NULL OR shownOnRun = -1)",
            identifier
        )
        localMessageStore.postToStreamNotAlreadyDismissedRemoteMessages()
        message = messageCell
    }

    /**
     * Shared by the primary button and taps on the whole item. When the message dismisses on tap,
     * its TIMES_DISMISSED entry is set to "0" instead of being incremented. The link is opened and
     * the action tracked in every case.
     */
    private fun onPrimaryClick(currentMessage: MessageCell) {
        if (currentMessage.primaryButtonDismissOnTap) {
            val identifier = currentMessage.identifier
            val preferences = messageManager.messageSettings.preferences
            preferences.writeMapPreference(
                "TIMES_DISMISSED",
                preferences.readMapPreference("TIMES_DISMISSED") + (identifier to "0")
            )
            messageManager.dismissMessage(identifier)
        }
        // The link opens even after the message was dismissed above.
        BringOpenUrlHelper.openUrl(itemView.context, currentMessage.primaryButtonLink)
        messageManager.messageTracker.trackEvent("primaryAction", currentMessage.trackings)
    }

    init {
        btnDismissMessage.clicks()
            .takeUntil(parent.detaches())
            .filter { message != null }
            .doOnNext {
                val currentMessage = message!!
                val identifier = currentMessage.identifier
                // Increase the number of times the user dismissed this message
                val preferences = messageManager.messageSettings.preferences
                val timesDismissed = preferences.readMapPreference("TIMES_DISMISSED")
                // Reads the stored count for this identifier and adds one; for example "2" becomes
                // 3, and a missing or non-numeric value becomes 1.
                val dismissCount = (timesDismissed
                    .filterKeys { it == identifier }
                    .values
                    .firstOrNull()
                    ?.toIntOrNull() ?: 0) + 1
                preferences.writeMapPreference(
                    "TIMES_DISMISSED",
                    timesDismissed + (identifier to dismissCount.toString())
                )
                messageManager.messageTracker.trackEvent("userDismissed", currentMessage.trackings)
                messageManager.dismissMessage(identifier)
                // Signals on the manager's dismissed subject after the message has been dismissed.
                messageManager.dismissed.onNext(true)
            }.subscribe()
        itemView.clicks()
            .takeUntil(parent.detaches())
            .filter { message?.messageTappable == true }
            .doOnNext {
                val currentMessage = message!!
                onPrimaryClick(currentMessage)
            }.subscribe()
        btnBringMessagePrimary?.clicks()
            ?.takeUntil(parent.detaches())
            ?.doOnNext {
                val currentMessage = message!!
                onPrimaryClick(currentMessage)
            }?.subscribe()
        btnBringMessageSecondary?.clicks()
            ?.takeUntil(parent.detaches())
            ?.doOnNext {
                val currentMessage = message!!
                // Unlike the primary path, a dismiss through the secondary button leaves the
                // TIMES_DISMISSED map unchanged.
                if (currentMessage.secondaryButtonDismissOnTap) {
                    messageManager.dismissMessage(currentMessage.identifier)
                }
                BringOpenUrlHelper.openUrl(itemView.context, currentMessage.secondaryButtonLink)
                messageManager.messageTracker.trackEvent("secondaryAction", currentMessage.trackings)
            }?.subscribe()
    }
}
