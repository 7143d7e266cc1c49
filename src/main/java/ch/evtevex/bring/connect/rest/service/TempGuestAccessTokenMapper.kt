/*
 * Maps a login response to its access token as an RxJava Function, for use as a map step.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectLoginResponse

import io.reactivex.functions.Function

private object TempGuestAccessTokenMapper : Function<BringConnectLoginResponse, String> {

    override fun apply(loginResponse: BringConnectLoginResponse): String = loginResponse.access_token
}
