/*
 * Wraps only a map of partner-specific strings for a guest login.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class BringConnectGuestLoginRequest(val partnerPayload: Map<String, String>)
