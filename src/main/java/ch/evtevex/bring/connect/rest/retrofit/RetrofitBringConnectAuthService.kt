/*
 * Declares the Retrofit endpoints for registering, logging into and refreshing a partner's connect
 * account, each scoped by the partnerId path segment. Only register and refreshToken wrap the body
 * in a Retrofit Response, so their non-2xx statuses reach the caller as values instead of as
 * errors on the Single.
 */
package ch.evtevex.bring.connect.rest.retrofit

import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectGuestLoginRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectLoginRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectRefreshRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectRegisterRequest
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectLoginResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringConnectAuthService {

	@POST("v2/connect/{partnerId}/user")
	fun register(@HeaderMap headers: Map<String, String>, @Path("partnerId") partnerId: String, @Body request: BringConnectRegisterRequest): Single<Response<BringConnectLoginResponse>>

	@POST("v2/connect/{partnerId}/auth")
	fun login(@HeaderMap headers: Map<String, String>, @Path("partnerId") partnerId: String, @Body request: BringConnectLoginRequest): Single<BringConnectLoginResponse>

	@POST("v2/connect/{partnerId}/auth/guest")
	fun guestLogin(@Path("partnerId") partnerId: String, @Body request: BringConnectGuestLoginRequest): Single<BringConnectLoginResponse>

	/**
	 * BringConnectAuthorizationInterceptor calls this with blockingGet after a 401 or 403 carrying
	 * errorcode 203, reads access_token from the result and treats any failure as an empty token.
	 */
	@POST("v2/connect/{partnerId}/auth/token")
	fun refreshToken(@Path("partnerId") partnerId: String, @Body request: BringConnectRefreshRequest): Single<Response<BringConnectLoginResponse>>
}
