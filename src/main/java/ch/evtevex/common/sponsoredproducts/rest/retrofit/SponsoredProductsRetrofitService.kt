/*
 * Declares the Retrofit GET call that fetches every sponsored product, sending a fixed versioned
 * Accept header with each request.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit

import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface SponsoredProductsRetrofitService {
    @Headers(
            "Accept: application/com.nordadex.bring.ads.sponsoredproducts-v3+json"
    )
    /**
     * Wrapping the body in Response lets non-success HTTP statuses arrive as a value instead of an
     * error.
     */
    @GET("v1/sponsoredproducts")
    fun getAllSponsoredProducts(): Single<Response<SponsoredProductsResponse>>
}
