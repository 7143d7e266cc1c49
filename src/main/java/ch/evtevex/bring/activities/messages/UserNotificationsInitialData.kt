/*
 * Carries the list uuid that the initial load reads members and status for.
 */
package ch.evtevex.bring.activities.messages

data class UserNotificationsInitialData(val listUuid: String)
