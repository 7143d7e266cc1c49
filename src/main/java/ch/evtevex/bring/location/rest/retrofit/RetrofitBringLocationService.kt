/*
 * Posts a BringChangeZipCodeRequest as the body to the override path of the user given by
 * userUuid.
 */
package ch.evtevex.bring.location.rest.retrofit

import ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse
import ch.evtevex.bring.location.rest.retrofit.request.BringChangeZipCodeRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringLocationService {

    /**
     * Returns Response so callers can check the status before using a body that may be absent.
     */
    @POST("v1/userlocation/{userUuid}/override")
    @Headers("Accept: application/json")
    fun changeZipCode(@Path("userUuid") userUuid: String, @Body request: BringChangeZipCodeRequest):
            Single<Response<BringChangeZipCodeResponse>>
}
