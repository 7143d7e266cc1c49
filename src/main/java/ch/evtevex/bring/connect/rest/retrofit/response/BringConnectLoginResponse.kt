/*
 * Wraps the single non-null access token that a login reply returns.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectLoginResponse(val access_token: String)
