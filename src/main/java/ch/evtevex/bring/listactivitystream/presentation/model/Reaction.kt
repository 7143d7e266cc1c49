package ch.evtevex.bring.listactivitystream.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.evtevex.bring.R
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType

/**
 * What a list member can send in reply to an activity stream entry: an emoji reaction to someone
 * else's entry, or a list notification to all members. The emoji order is the order the backend's
 * reaction types are mapped in (see ReactionPressedHandler).
 */
sealed interface Reaction {

    enum class EmojiReaction(val emoji: String) : Reaction {
        MONOCLE("\uD83E\uDDD0"),
        THUMBS_UP("\uD83D\uDC4D"),
        DROOLING("\uD83E\uDD24"),
        HEART("\u2764\uFE0F"),
    }

    enum class Notification(
        val type: BringUserNotificationType.ListNotification,
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val message: Int,
    ) : Reaction {
        GOING_SHOPPING(
            BringUserNotificationType.ListNotification.GoingShopping,
            R.drawable.ic_notifications_going_shopping,
            R.string.SAY_GOING_SHOPPING,
            R.string.LIST_MESSAGES_GOING_SHOPPING_TEXT,
        ),
        SHOPPING_DONE(
            BringUserNotificationType.ListNotification.ShoppingDone,
            R.drawable.ic_notifications_shopping_done,
            R.string.SAY_SHOPPING_DONE,
            R.string.LIST_MESSAGES_SHOPPING_DONE_TEXT,
        ),
    }
}
