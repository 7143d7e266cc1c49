package ch.evtevex.bring.connect.rest.retrofit.request

/**
 * The request to log in via username and password
 */
data class BringConnectLoginRequest(val username: String, val password: String)
