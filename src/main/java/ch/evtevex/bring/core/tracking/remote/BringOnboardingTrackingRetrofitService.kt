/*
 * Retrofit endpoint that fetches the user-onboarding tracking configuration as JSON, wrapped in a
 * Single.
 */
package ch.evtevex.bring.core.tracking.remote

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface BringOnboardingTrackingRetrofitService {
    /**
     * Wrapping the body in Response lets callers read the HTTP status, not only the parsed body.
     */
    @Headers("Accept: application/json")
    @GET("v1/trackingconfiguration/brn:bring:trackingconfiguration:useronboarding")
    fun getUserOnboardingTrackingConfig(): Single<Response<TrackingConfigurationResponse>>
}
