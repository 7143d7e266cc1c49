/*
 * Carries a list uuid, a member's identity and an optional invitation uuid.
 */
package ch.evtevex.bring.activities.members

data class ListMemberEditEvent(
   val listUuid: String,
   val memberEmail: String?,
   val memberPublicUserUuid: String,
   val invitationUuid: String?)
