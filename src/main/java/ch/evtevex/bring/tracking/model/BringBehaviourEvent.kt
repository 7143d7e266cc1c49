package ch.evtevex.bring.tracking.model

import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracker
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

/**
 * A user behaviour event: the trigger configured in the user-behaviour tracking domain and the
 * placeholder values that go with it.
 */
sealed class BringBehaviourEvent(val trigger: String, val replacements: Map<String, String>) {

    sealed class ShoppingListEvent(trigger: String, replacements: Map<String, String> = emptyMap()) :
        BringBehaviourEvent(trigger, replacements) {

        /**
         * An invitation sent to a member of another of my lists; the same trigger as
         * BringUserBehaviourTracker.trackShoppingListListInviteSentFromOtherList.
         */
        data object ListInviteSentFromOtherList :
            ShoppingListEvent("ShoppingListListInviteSentFromOtherList", mapOf("method" to "Email"))

        /**
         * A message to the list members; [notificationType] is the type's api name.
         */
        class SendNotification(trigger: String, notificationType: String) :
            ShoppingListEvent(trigger, mapOf("notificationType" to notificationType))

        /**
         * An urgent request for [articleName] sent to the list members.
         */
        class SendNotificationUrgent(trigger: String, articleName: String?) :
            ShoppingListEvent(trigger, mapOf("articleName" to articleName.orEmpty()))
    }
}

/**
 * Dispatches [event] like the tracker's own track methods do.
 */
fun BringUserBehaviourTracker.trackBehaviourEvent(event: BringBehaviourEvent) {
    dispatch(event.trigger, TrackingPlaceholderReplacements(event.replacements))
}
