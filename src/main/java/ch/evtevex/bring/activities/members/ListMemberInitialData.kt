/*
 * Immutable pair of a list uuid and a notifications flag, compared by value.
 */
package ch.evtevex.bring.activities.members

data class ListMemberInitialData(
   val withNotifications: Boolean,
   val listUuid: String
)
