package ch.evtevex.bring.connect.rest.retrofit.request

/**
 * Request to refresh the token
 */
data class BringConnectRefreshRequest(val access_token: String)
