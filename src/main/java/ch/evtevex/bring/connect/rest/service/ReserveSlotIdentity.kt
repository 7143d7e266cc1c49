/*
 * Returns the given order identification unchanged, acting as an identity step.
 */
package ch.evtevex.bring.connect.rest.service

private object ReserveSlotIdentity : (String) -> String {

    override fun invoke(orderIdentification: String): String = orderIdentification
}
