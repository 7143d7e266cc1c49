/*
 * Retrofit interface with two JSON GET calls on the user's premium front; each returns the raw
 * Response inside a Single, so callers can inspect both the status and the body.
 */
package ch.evtevex.bring.premium.rest

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse
import ch.evtevex.bring.premium.rest.responses.BringPremiumCheckResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RetrofitBringPremiumService {

    @GET("v2/premium/premiumfront/{userUuid}")
    @Headers("Accept: application/json")
    fun getPremiumfront(@Path("userUuid") userUuid: String): Single<Response<BringPremiumActivatorResponse>>

    /**
     * This is the same path with checkShowPremium=true added, and the body is read as a check
     * response.
     */
    @GET("v2/premium/premiumfront/{userUuid}?checkShowPremium=true")
    @Headers("Accept: application/json")
    fun getPremiumCheck(@Path("userUuid") userUuid: String): Single<Response<BringPremiumCheckResponse>>
}
