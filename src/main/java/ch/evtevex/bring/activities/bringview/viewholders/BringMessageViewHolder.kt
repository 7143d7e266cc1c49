/*
 * Renders an in-app message card from a BringMessageViewModel and routes taps on the dismiss
 * button, the card body and the primary and secondary buttons to BringMessageManager. Click
 * streams are subscribed once in init and end when the parent view detaches. They read the mutable
 * message field rather than a captured model, so a recycled holder acts on the message it rendered
 * most recently. Most views are nullable because the layout inflated for each message type, chosen
 * by getMessageLayout, holds only some of them.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewMessageCell
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.misc.messages.BringMessageViewModel
import ch.evtevex.bring.misc.model.messages.BringMessageConfiguration.BringMessageType
import ch.evtevex.bring.ui.BringChangeDensityTransformXHIGH
import ch.evtevex.bring.ui.BringEmojiCompat
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.squareup.picasso.Picasso
import java.util.NoSuchElementException

class BringMessageViewHolder(
  messageView: View,
  parent: ViewGroup,
  private val picasso: Picasso,
  private val messageManager: BringMessageManager
) : BringBaseViewHolder<BringViewMessageCell>(messageView) {
  /**
   * Stays null until the first render, and is replaced on every later render so click handlers
   * always see the current model.
   */
  private var message: BringMessageViewModel? = null
  /**
   * Declared non-null, so every message layout must contain this view, unlike the nullable views
   * below that only some layouts have.
   */
  private val btnDismissMessage: View = messageView.findViewById(R.id.btnDismissMessage)
  private val tvBringMessageTitle: TextView = messageView.findViewById(R.id.tvBringMessageTitle)
  private val ivBringMessageLogo: ImageView? = messageView.findViewById(R.id.ivBringMessageLogo)
  private val btnBringMessagePrimary: Button? = messageView.findViewById(R.id.btnBringMessagePrimary)
  private val tvBringMessageSubTitle: TextView? = messageView.findViewById(R.id.tvBringMessageSubTitle)
  private val btnBringMessageSecondary: Button? = messageView.findViewById(R.id.btnBringMessageSecondary)
  private val clInAppMessage: View? = messageView.findViewById(R.id.clInAppMessage)

  init {
    // The subscription is not stored; takeUntil on the parent's detach events is what ends it, and
    // the null filter drops taps that arrive before any render.
    btnDismissMessage.clicks()
      .takeUntil(parent.detaches())
      .filter { message != null }
      .doOnNext { onDismissClicked(message!!) }
      .subscribe()

    // Whole-card taps only count when the message is tappable, and they then take the same path as
    // the primary button.
    itemView.clicks()
      .takeUntil(parent.detaches())
      .filter { message != null && message!!.messageTappable }
      .doOnNext { onPrimaryClick(message!!) }
      .subscribe()

    btnBringMessagePrimary?.let {
      it.clicks()
        .takeUntil(parent.detaches())
        .doOnNext { onPrimaryClick(message!!) }
        .subscribe()
    }

    btnBringMessageSecondary?.let {
      it.clicks()
        .takeUntil(parent.detaches())
        .doOnNext { onSecondaryClick(message!!) }
        .subscribe()
    }
  }

  override fun render(cellItem: BringViewMessageCell, payloads: List<Any>) {
    with(cellItem.messageState.messageViewModel) {
      // A non-null foregroundColor is parsed with Color.parseColor, which throws on an unparseable
      // string. A null falls back to bring_black, and the result colours the title, subtitle and
      // secondary button but not the primary button.
      val textColor = foregroundColor?.let { Color.parseColor(it) } ?: getColor(R.color.bring_black)

      btnDismissMessage.isVisible = dismissable
      tvBringMessageTitle.text = BringEmojiCompat.emojify(title)
      tvBringMessageTitle.setTextColor(textColor)

      ivBringMessageLogo?.let { picasso.load(logoUrl).transform(BringChangeDensityTransformXHIGH).into(it) }
      btnBringMessagePrimary?.apply { text = BringEmojiCompat.emojify(primaryButtonText) }

      tvBringMessageSubTitle?.apply {
        // Hidden when the subtitle is null or blank, and given an empty string instead of null so
        // emojify always gets text.
        isVisible = subTitle.isNotNullOrBlank()
        text = BringEmojiCompat.emojify(subTitle ?: "")
        setTextColor(textColor)
      }

      btnBringMessageSecondary?.apply {
        isVisible = secondaryButtonText.isNotNullOrBlank()
        text = BringEmojiCompat.emojify(secondaryButtonText ?: "")
        setTextColor(textColor)
      }

      // Only layouts with the in-app container get a custom background.
      if (clInAppMessage != null) setBackgroundColor(this, cellItem)
      // Tracking runs on every render, so rebinding the same message is tracked again.
      messageManager.trackViewHolderRender(this)
      // Assigned after all views are updated, so click handlers pick up the new model only once it
      // is displayed.
      message = this
    }
  }

  private fun setBackgroundColor(messageViewModel: BringMessageViewModel, cellItem: BringViewMessageCell) {
    // A gradient needs both colours, drawn bottom-left to top-right. Without both, only the
    // left-aligned light type gets its drawable, and other types keep the layout's own background.
    if (messageViewModel.backgroundStartColor != null && messageViewModel.backgroundEndColor != null) {
      val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.BL_TR,
        intArrayOf(
          Color.parseColor(messageViewModel.backgroundStartColor),
          Color.parseColor(messageViewModel.backgroundEndColor)
        )
      )
      clInAppMessage?.background = gradientDrawable
    } else if (cellItem.messageState.messageType == BringMessageType.TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT) {
      clInAppMessage?.setBackgroundResource(R.drawable.background_title_subtitle_one_button_left_aligned_left)
    }
  }

  /**
   * Order is dismiss if flagged, then open the primary link, then track the primary action.
   */
  private fun onPrimaryClick(bringMessageViewModel: BringMessageViewModel) {
    if (bringMessageViewModel.primaryButtonDismissOnTap) {
      messageManager.dismissMessageAfterPrimaryClick(bringMessageViewModel.identifier)
    }
    BringOpenUrlHelper.openUrl(itemView.context, bringMessageViewModel.primaryButtonLink)
    messageManager.trackPrimaryAction(bringMessageViewModel)
  }

  /**
   * Same order as the primary click, but dismissal goes through dismissMessage with the identifier
   * rather than the primary-specific manager call.
   */
  private fun onSecondaryClick(bringMessageViewModel: BringMessageViewModel) {
    if (bringMessageViewModel.secondaryButtonDismissOnTap) {
      messageManager.dismissMessage(bringMessageViewModel.identifier)
    }
    BringOpenUrlHelper.openUrl(itemView.context, bringMessageViewModel.secondaryButtonLink)
    messageManager.trackSecondaryAction(bringMessageViewModel)
  }

  companion object {
    /**
     * Scans the enum values for the first whose viewTpe equals viewType and maps it to a layout.
     * The when covers every message type, so a match always returns, for example TITLE_LOGO's
     * viewTpe yields the title-logo layout. A view type matching no enum value throws
     * NoSuchElementException.
     */
    fun getMessageLayout(viewType: Int): Int {
      for (bringMessageType in BringMessageType.values()) {
        if (bringMessageType.viewTpe == viewType) {
          return when (bringMessageType) {
            BringMessageType.TITLE_SUBTITLE_ONE_BUTTON -> R.layout.view_bring_message_layout_title_subtitle_one_button
            BringMessageType.TITLE_SUBTITLE_TWO_BUTTONS -> R.layout.view_bring_message_layout_title_subtitle_two_buttons
            BringMessageType.TITLE_TWO_BUTTONS -> R.layout.view_bring_message_layout_title_two_buttons
            BringMessageType.TITLE_LOGO -> R.layout.view_bring_message_layout_title_logo
            BringMessageType.TITLE_LOGO_ONE_BUTTON -> R.layout.view_bring_message_layout_title_logo_one_button
            BringMessageType.TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_BUTTON -> R.layout.view_bring_message_layout_image_title_subtitle_two_buttons_material
            BringMessageType.TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_ICON -> R.layout.view_bring_message_layout_image_title_subtitle_one_button_material
            BringMessageType.TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT -> R.layout.view_bring_message_layout_title_subtitle_one_button_left_light
          }
        }
      }
      throw NoSuchElementException("Array contains no element matching the predicate.")
    }
  }

  /**
   * The user-dismiss path hands the whole model to the manager, while the button paths pass only
   * the identifier.
   */
  private fun onDismissClicked(bringMessageViewModel: BringMessageViewModel) {
    messageManager.userDismissMessage(bringMessageViewModel)
  }
}
