/*
 * Carries a list UUID plus partner-specific string key-value pairs for a basket.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class BringConnectBasketRequest(val listUuid: String, val partnerPayload: Map<String, String>)
