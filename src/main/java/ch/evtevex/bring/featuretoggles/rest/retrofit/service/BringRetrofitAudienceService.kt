package ch.evtevex.bring.featuretoggles.rest.retrofit.service

import ch.evtevex.bring.featuretoggles.rest.retrofit.response.BringIsUserInAudienceResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Wrapping results in Response delivers HTTP error statuses as values; only network or conversion
 * failures error the Single.
 */
interface BringRetrofitAudienceService {

    /**
     * Tries to obtain a predication on whether a user is part of a given audience.
     */
    @Headers("Accept: application/json")
    @GET("v2/bringaudiences/{audienceName}/{userUuid}")
    fun isUserInAudience(
            @Path("audienceName") audienceName: String,
            @Path("userUuid") userUuid: String
    ): Single<Response<BringIsUserInAudienceResponse>>
}
