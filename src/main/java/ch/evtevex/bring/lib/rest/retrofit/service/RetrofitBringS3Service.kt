/*
 * Fetches the body of any absolute URL as a string, keeping the full HTTP response.
 */
package ch.evtevex.bring.lib.rest.retrofit.service

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface RetrofitBringS3Service {

	@GET
	fun getDataFromUrl(@Url url: String): Single<Response<String>>
}
