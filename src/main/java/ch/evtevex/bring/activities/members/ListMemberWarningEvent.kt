/*
 * Pairs a warning action with the list it applies to, if any.
 */
package ch.evtevex.bring.activities.members

data class ListMemberWarningEvent(
   val action: ListMemberWarningAction,
   val listUuid: String?)
