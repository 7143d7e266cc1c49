/*
 * Retrofit declaration that posts a batch of tracking requests as one JSON list to the relative
 * "trackings" endpoint.
 */
package ch.evtevex.common.offers.tracking.offerista

import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RetrofitOfferistaTrackingService {

	/**
	 * When country is null, Retrofit leaves out the countryIdentifier header. Because the result
	 * is wrapped in Response, HTTP error statuses arrive as emitted values rather than as errors.
	 */
	@POST("trackings")
	fun track(@Body trackingRequests: List<OfferistaTrackingRequest>, @Header("countryIdentifier") country: String?): Single<Response<String>>

}
