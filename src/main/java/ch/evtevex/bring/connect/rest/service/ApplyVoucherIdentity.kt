/*
 * Returns its String argument unchanged, for places that need a mapping function.
 */
package ch.evtevex.bring.connect.rest.service

private object ApplyVoucherIdentity : Function1<String, String> {
	override fun invoke(it: String): String = it
}
