/*
 * Extracts the access token from a login response as an RxJava Function, usable as a stream map
 * step.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectLoginResponse

import io.reactivex.functions.Function

private object LoginAccessTokenMapper : Function<BringConnectLoginResponse, String> {

    override fun apply(loginResponse: BringConnectLoginResponse): String = loginResponse.access_token
}
