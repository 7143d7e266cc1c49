/*
 * Returns its order identification argument as is, an identity function.
 */
package ch.evtevex.bring.connect.rest.service

private object UpdateShippingAddressIdentity : (String) -> String {

    override fun invoke(orderIdentification: String): String = orderIdentification
}
