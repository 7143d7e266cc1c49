/*
 * Builds the rows of the notifications screen from cells. onCreateViewHolder inflates one of three
 * bindings by view type, and each holder's render casts the cell to the type it expects and fills
 * its views. Notification rows and warning buttons report taps through the two public relays,
 * which the adapter hands to every holder it creates. Each holder keeps the value from its last
 * render, and its click stream emits that value, so nothing is emitted before the first render. In
 * notification rows, the editable part of the description gets a rounded background, and the text
 * view's height is fixed after layout.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.activities.members.NotificationCell
import ch.evtevex.bring.activities.members.ListMemberWarningAction
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.views.RoundedBackgroundSpan
import ch.evtevex.bring.databinding.ViewUserNotificationsNotificationBinding
import ch.evtevex.bring.databinding.ViewUserNotoficationsWarningMessageBinding
import ch.evtevex.bring.homeview.databinding.ViewListmembersExplanationBinding
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringUserNotificationsAdapter : BringBaseRecyclerViewAdapter() {

    /**
     * Emits one event per tap on a notification row. The event holds the notification type and
     * editable text of the cell last rendered into that row.
     */
    val sendNotificationIntent: PublishRelay<UserNotificationsNotificationEvent> = PublishRelay.create()
    /**
     * Emits the action of a warning cell when its button is tapped.
     */
    val warningMessageAction: PublishRelay<ListMemberWarningAction> = PublishRelay.create()

    // View types by ordinal: 0 = notification, 1 = warning message, 2 = explanation
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // The view type must match the cells' viewType values, for example 2 in ExplanationCell;
        // any other type throws.
        0 -> {
            val binding = ViewUserNotificationsNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NotificationViewHolder(binding, sendNotificationIntent)
        }

        1 -> {
            val binding = ViewUserNotoficationsWarningMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            WarningMessageViewHolder(binding, warningMessageAction)
        }

        2 -> ExplanationViewHolder(ViewListmembersExplanationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Renders only ExplanationCell; binding any other cell here fails at the cast.
     */
    class ExplanationViewHolder internal constructor(
            private val binding: ViewListmembersExplanationBinding
    ) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

        override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
            val explanationCell = cellItem as ExplanationCell
            with(binding) {
                ivIcon.setImageResource(explanationCell.icon)
                tvText.setText(explanationCell.text)
            }
        }
    }

    class NotificationViewHolder internal constructor(
            private val binding: ViewUserNotificationsNotificationBinding,
            sendNotificationIntent: PublishRelay<UserNotificationsNotificationEvent>
    ) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

        private var notificationEvent: UserNotificationsNotificationEvent? = null

        init {
            // The click stream is built once per holder, not per bind, so rebinding a recycled
            // holder only swaps notificationEvent. The filter drops taps that arrive before the
            // first render.
            addDisposable(itemView.clicks()
                    .filter { notificationEvent != null }
                    .map { notificationEvent!! }
                    .subscribe(sendNotificationIntent))
        }

        override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
            val notificationCell = cellItem as NotificationCell
            // Rebuilt on every render so that a tap always reports the cell currently shown, not
            // one from an earlier bind.
            notificationEvent = UserNotificationsNotificationEvent(notificationCell.notificationType, notificationCell.editable)

            with(binding) {
                ivNotificationIcon.setImageResource(notificationCell.icon)
                tvNotificationTitle.setText(notificationCell.title)

                val description = notificationCell.description.getString(context)
                // A recycled holder may carry the spacing and fixed height of an earlier multi-line
                // bind, so both are reset first.
                tvNotificationDescription.setLineSpacing(0f, 1f)
                tvNotificationDescription.layoutParams = tvNotificationDescription.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                if (notificationCell.editable.isNotNullOrBlank()) {

                    // Remove all existing span to prevent messing up the layout
                    tvNotificationDescription
                            .editableText
                            ?.getSpans(0, description.length, RoundedBackgroundSpan::class.java)
                            ?.forEach { tvNotificationDescription.editableText?.removeSpan(it) }

                    // The span covers the first occurrence of the editable text. For example, with
                    // description "Please buy Milk" and editable "Milk", startIndex is 11 and
                    // endIndex is 15, so exactly the four characters of "Milk" are wrapped.
                    val startIndex = description.indexOf(notificationCell.editable!!)
                    val endIndex = startIndex + notificationCell.editable.length
                    // Four dp in pixels, used both as the span's inner padding and as the unit of
                    // extra height added below.
                    val padding = dip2px(4)
                    val span = SpannableString(description).apply {
                        setSpan(
                                RoundedBackgroundSpan(
                                        tvNotificationDescription.context,
                                        padding,
                                        getDimens(R.dimen.bring_cardview_corner_radius),
                                        R.color.textcolor_secondary,
                                        R.color.view_background),
                                startIndex,
                                endIndex,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }

                    tvNotificationDescription.text = span
                    // Deferred until after layout, because lineCount and measuredHeight of the new
                    // text are only known once the view has been measured.
                    tvNotificationDescription.post {
                        // Get the line count, check if the text is bigger then one line and if so than
                        // set the line spacing to 1.5f, else use the normal line spacing
                        val textview = binding.tvNotificationDescription
                        val lines = textview.lineCount

                        if (lines > 1) {
                            textview.setLineSpacing(0f, 1.5f)
                            val params = textview.layoutParams
                            // Multi-line text gets three padding units of extra height and
                            // single-line text gets two. With padding 8 px and a measured height
                            // of 60 px, that gives 84 px or 76 px.
                            params.height = textview.measuredHeight + padding * 3
                            textview.layoutParams = params
                        } else {
                            val params = textview.layoutParams
                            params.height = textview.measuredHeight + padding * 2
                            textview.layoutParams = params
                        }
                    }

                } else {
                    // Plain text skips the post-layout resize, so the height stays WRAP_CONTENT
                    // from the reset above.
                    tvNotificationDescription.text = description
                }

                // The row only accepts taps when its cell is enabled and not blurred.
                itemView.isEnabled = notificationCell.enabled && !notificationCell.blurred
            }
        }
    }

    class WarningMessageViewHolder internal constructor(
            private val binding: ViewUserNotoficationsWarningMessageBinding,
            warningMessageAction: PublishRelay<ListMemberWarningAction>
    ) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

        private var action: ListMemberWarningAction? = null

        init {
            // Only taps on the button are forwarded, never taps on the rest of the row.
            addDisposable(binding.btnAction.clicks()
                    .filter { action != null }
                    .map { action!! }
                    .subscribe(warningMessageAction))
        }

        override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
            val warningCell = cellItem as WarningCell
            with(binding) {
                tvText.setText(warningCell.message)
                // Without a button text the label of an earlier warning is cleared.
                warningCell.buttonText?.let { btnAction.setText(it) } ?: run { btnAction.text = null }
                // Cells without an action hide the button, so the null filter above only matters
                // before the first render.
                btnAction.isVisible = warningCell.action != null
                action = warningCell.action
            }
        }
    }
}
