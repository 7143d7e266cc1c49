/*
 * Declares one Retrofit GET that fetches a provider's offers front JSON, keeping the raw Response
 * so callers can inspect the HTTP outcome.
 */
package ch.evtevex.common.offersfront.services

import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface OffersFrontRetrofitService {

	@GET("v1/providers/{providerId}/offersfront/")
	@Headers("Accept: application/json")
	fun getOffersFront(@Path("providerId") partner: String): Single<Response<OffersFrontResponse>>
}
