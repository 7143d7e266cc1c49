/*
 * Hands back the received order identification string without any change.
 */
package ch.evtevex.bring.connect.rest.service

private object SaveShippingAddressIdentity : (String) -> String {

    override fun invoke(orderIdentification: String): String = orderIdentification
}
