package ch.evtevex.bring.connect.rest.retrofit.request

/**
 * The request with the type and number of a loyalty program.
 */
data class BringConnectLoyaltyResquest(val type: String, val number: String)
