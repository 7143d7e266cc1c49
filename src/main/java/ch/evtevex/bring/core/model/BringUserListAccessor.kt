/*
 * Pairs a list uuid with its users; members appends me only when non-null.
 */
package ch.evtevex.bring.core.model

class BringUserListAccessor(val listUuid: String,
                            val me: BringUser?,
                            val membersWithoutMe: ArrayList<BringUser>) {
	val members = membersWithoutMe.plus(me).filterNotNull()
}
