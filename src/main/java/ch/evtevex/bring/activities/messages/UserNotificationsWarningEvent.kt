package ch.evtevex.bring.activities.messages

/**
 * Pairs the warning action the user picked with the list it applies to.
 */
data class UserNotificationsWarningEvent(val action: UserNotificationsWarningAction, val listUuid: String)
