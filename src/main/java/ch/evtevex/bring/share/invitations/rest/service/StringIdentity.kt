/*
 * Identity function on strings that returns its argument unchanged.
 */
package ch.evtevex.bring.share.invitations.rest.service

class StringIdentity() : Function1<String, String> {
	override fun invoke(it: String): String = it
}
