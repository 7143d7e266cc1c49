/*
 * Groups the endpoint URLs and credential values that the Bonial services read.
 */
package ch.evtevex.bring.offers.rest.service

data class BonialAuthServiceConfiguration(
	val bonialAuthApiBaseUrl: String,
	val bonialContentApiBaseUrl: String,
    val bonialAuthTokenAuthorizationHeader: String,
    val bonialPartnerUuid: String)
