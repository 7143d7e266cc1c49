/*
 * Declares the Retrofit endpoint that fetches one list's activity stream as JSON. It returns a
 * Single of the raw Response, so the caller can inspect both status and body.
 */
package ch.evtevex.bring.listactivitystream.data.rest.retrofit

import ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface BringRetrofitListActivitystreamService {

	/**
	 * The listUuid argument fills the {listUuid} segment of this relative path.
	 */
	@GET("v2/bringlists/{listUuid}/activity")
	@Headers("Accept: application/json")
	fun getListActivitystream(@Path("listUuid") listUuid: String): Single<Response<BringListActivitystreamResponse>>
}
