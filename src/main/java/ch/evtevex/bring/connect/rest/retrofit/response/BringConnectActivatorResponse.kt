/*
 * Pairs an activator's type label with its nullable typed content.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

data class BringConnectActivatorResponse(
	val type: String?,
	val content: ActivatorContentResponse?,
)
