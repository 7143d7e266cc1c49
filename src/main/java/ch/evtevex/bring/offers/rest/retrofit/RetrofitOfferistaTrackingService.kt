/*
 * Retrofit endpoint that posts a whole batch of tracking events as one list to "trackings"; the
 * reply body is read as a plain String inside a Response.
 */
package ch.evtevex.bring.offers.rest.retrofit

import ch.evtevex.bring.offers.rest.retrofit.request.offerista.BringTrackingRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitOfferistaTrackingService {

    @POST("trackings")
    fun track(@Body trackingRequests: List<BringTrackingRequest>): Single<Response<String>>

}
