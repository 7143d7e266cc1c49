/*
 * Declares the GET request for a user's config, with the user identifier in the path. It returns
 * the whole Retrofit Response so the caller can map it.
 */
package ch.evtevex.bring.search.front.rest

import ch.evtevex.bring.search.front.rest.response.BringSearchfrontResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RetrofitBringSearchfrontService {

	@Headers("Accept: application/json")
	@GET("v2/bringusers/{userUuid}/mainfrontconfig")
	fun fetchSearchConfig(@Path("userUuid") userUuid: String): Single<Response<BringSearchfrontResponse>>

}
