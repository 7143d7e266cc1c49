/*
 * Passes an order identification through unchanged, returning exactly the string it receives.
 */
package ch.evtevex.bring.connect.rest.service

private object RemoveVoucherIdentity : (String) -> String {

    override fun invoke(orderIdentification: String): String = orderIdentification
}
