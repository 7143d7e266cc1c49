/*
 * Declares a Retrofit GET endpoint that asks whether a user belongs to a named audience, with both
 * values placed in the URL path.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.service

import ch.evtevex.bring.featuretoggles.rest.retrofit.response.BringIsUserInAudienceResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RetrofitAudienceService {

    /**
     * The Response wrapper keeps the HTTP status available alongside the parsed body.
     */
    @GET("v2/bringaudiences/{audienceName}/{userUuid}")
    fun isUserInAudience(
        @Path("audienceName") audienceName: String,
        @Path("userUuid") userUuid: String
    ): Single<Response<BringIsUserInAudienceResponse>>
}
