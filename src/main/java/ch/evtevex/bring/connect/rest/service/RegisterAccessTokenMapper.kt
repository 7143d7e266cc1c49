/*
 * Returns a login response's access token, as a plain Kotlin function rather than an RxJava
 * Function.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectLoginResponse

private object RegisterAccessTokenMapper : (BringConnectLoginResponse) -> String {

    override fun invoke(registerResponse: BringConnectLoginResponse): String = registerResponse.access_token
}
