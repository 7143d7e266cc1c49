package ch.evtevex.bring.connect.rest.retrofit.request

/**
 * The request with the PayPal cancel and return URLs
 */
data class BringConnectPayPalRequest(val cancelUrl: String, val returnUrl: String)
