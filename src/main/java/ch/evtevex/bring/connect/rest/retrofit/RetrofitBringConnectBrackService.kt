/*
 * Declares two Retrofit account calls, a POST of a login request and a DELETE by
 * customerIdentifier, both returning Response<String> so callers see the status code and raw text.
 */
package ch.evtevex.bring.connect.rest.retrofit

import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectBrackMagicLoginRequest

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringConnectBrackService {

	@POST("v3/accounts")
	fun brackMagicLogin(@Body request: BringConnectBrackMagicLoginRequest): Single<Response<String>>

	@DELETE("v3/accounts/{customerIdentifier}")
	fun brackLlogout(@Path("customerIdentifier") customerIdentifier: String): Single<Response<String>>
}
