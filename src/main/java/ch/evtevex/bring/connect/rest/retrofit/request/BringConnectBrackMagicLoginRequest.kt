package ch.evtevex.bring.connect.rest.retrofit.request

/**
 * The request for a Brack magic login with an email address
 */
data class BringConnectBrackMagicLoginRequest(val email: String)
