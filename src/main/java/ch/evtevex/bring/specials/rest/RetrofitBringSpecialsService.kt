package ch.evtevex.bring.specials.rest

import ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Response wraps the body, so a non-2xx status still arrives as a value in the Single and the
 * caller must check it.
 */
interface RetrofitBringSpecialsService {

    /**
     * Fetch Specials Landing Page
     *
     * @param uuid String uuid of the specials landing page
     * @return Single
     */
    @GET("v1/specials/landingpage/{uuid}")
    @Headers("Accept: application/json")
    fun fetchSpecialsFront(@Path("uuid") uuid: String): Single<Response<BringSpecialsFrontResponse>>
}
