/*
 * Retrofit endpoints for one user's consents. A GET reads the consents front, and a POST sends the
 * accepted and declined lists. Both calls return a Single that wraps the raw Response, so the
 * caller checks the HTTP status itself.
 */
package ch.evtevex.bring.activators.gdpr.rest

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitGdprService {

    @Headers("Accept: application/json")
    @GET("v1/consentsfront/{userUuid}")
    fun fetchConsentsfront(
        @Path("userUuid") userUuid: String,
        @Query(value = "filterState") filterState: String?
    ): Single<Response<BringConsentsfrontResponse>>

    @POST("v1/consents/{userUuid}")
    fun updateConsent(
        @Path("userUuid") userUuid: String,
        @Body request: BringGdprUpdateConsentRequest
    ): Single<Response<String>>
}
