/*
 * Retrofit endpoint that POSTs a BringTrackingRequest to v1/events and emits the raw String
 * Response once through an RxJava Single.
 */
package ch.evtevex.bring.tracking.bringtracking.rest.retrofit

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

public interface RetrofitBringTrackingService {

    @POST("v1/events")
    public fun trackEvent(@Body request: BringTrackingRequest): Single<Response<String>>
}
