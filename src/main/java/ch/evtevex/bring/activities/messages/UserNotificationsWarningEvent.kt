/*
 * Pairs a list member warning action with the UUID of the affected list.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.activities.members.ListMemberWarningAction

data class UserNotificationsWarningEvent(val action: ListMemberWarningAction, val listUuid: String)
