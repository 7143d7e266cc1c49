/*
 * Retrofit endpoint that fetches the app-tracking configuration as JSON. It matches the onboarding
 * endpoint except for the configuration id in the path.
 */
package ch.evtevex.bring.core.tracking.remote

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface BringTrackingRetrofitService {
    @Headers("Accept: application/json")
    @GET("v1/trackingconfiguration/brn:bring:trackingconfiguration:apptracking")
    fun getUserBehaviourTrackingConfig(): Single<Response<TrackingConfigurationResponse>>
}
