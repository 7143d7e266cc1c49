/*
 * Reduces an order response to its order identification string through a plain Kotlin function
 * type.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectOrderResponse

private object OrderIdentificationMapper : (BringConnectOrderResponse) -> String {

    override fun invoke(response: BringConnectOrderResponse): String = response.orderIdentification
}
