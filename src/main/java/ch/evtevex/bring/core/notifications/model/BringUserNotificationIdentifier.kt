package ch.evtevex.bring.core.notifications.model

/**
 * The kinds of user notifications a push can carry. apiIdentifier is the value of the push's
 * "userNotificationType" field; a value matching none of them is UNKNOWN.
 */
enum class BringUserNotificationIdentifier(val apiIdentifier: String) {
    LIST_GOING_SHOPPING("LIST_GOING_SHOPPING"),
    LIST_DONE("LIST_DONE"),
    URGENT_ITEM_REQUESTED("URGENT_ITEM_REQUESTED"),
    CHANGED_LIST_BETA("CHANGED_LIST_BETA"),
    REACTION_TO_ACTIVITY_STREAM_MESSAGE("REACTION_TO_ACTIVITY_STREAM_MESSAGE"),
    UNKNOWN("UNKNOWN");

    /**
     * The empty companion lets extension functions be declared on BringUserNotificationIdentifier
     * itself.
     */
    companion object
}
