/*
 * Declares a Retrofit GET for the offers configuration that asks caches not to reuse stored copies
 * and returns a Single of the raw HTTP Response.
 */
package ch.evtevex.common.offers.rest.retrofit

import ch.evtevex.common.offers.rest.retrofit.response.OffersConfigurationResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface OffersConfigurationRetrofitService {
    @GET("v1/providers/")
    @Headers("Cache-Control: no-cache, no-store", "Accept: application/json")
    fun getOffersConfiguration(): Single<Response<OffersConfigurationResponse>>
}
