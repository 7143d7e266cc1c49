/*
 * Sealed hierarchy that ties each kind of user notification to a BringUserNotificationIdentifier,
 * so a when over it can be exhaustive. Every case is Parcelable through @Parcelize, so it can
 * travel in Intents and Bundles. The list-related kinds sit under ListNotification. Only the
 * reaction case carries data: its reactionType, which also takes part in its equality.
 */
package ch.evtevex.bring.core.notifications.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a type of a bring notification
 */
sealed class BringUserNotificationType(open val identifier: BringUserNotificationIdentifier) : Parcelable {
    /**
     * Notification about a specific list
     */
    sealed class ListNotification(override val identifier: BringUserNotificationIdentifier) : BringUserNotificationType(identifier) {
        @Parcelize
        data object ChangedList : ListNotification(BringUserNotificationIdentifier.CHANGED_LIST_BETA)

        @Parcelize
        data object GoingShopping : ListNotification(BringUserNotificationIdentifier.LIST_GOING_SHOPPING)

        @Parcelize
        data object ShoppingDone : ListNotification(BringUserNotificationIdentifier.LIST_DONE)

        @Parcelize
        data object UrgentItemRequest : ListNotification(BringUserNotificationIdentifier.URGENT_ITEM_REQUESTED)
    }

    /**
     * List stream reaction notification
     */
    @Parcelize
    data class ListActivityStreamReaction(val reactionType: String) : BringUserNotificationType(BringUserNotificationIdentifier.REACTION_TO_ACTIVITY_STREAM_MESSAGE)

    @Parcelize
    data object Unknown : BringUserNotificationType(BringUserNotificationIdentifier.UNKNOWN)

    /**
     * The companion is empty, but it lets extensions be declared on
     * BringUserNotificationType.Companion.
     */
    companion object
}
