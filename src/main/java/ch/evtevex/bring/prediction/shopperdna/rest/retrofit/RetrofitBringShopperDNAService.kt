/*
 * Declares the single HTTP call that fetches a user's shopper DNA model as JSON.
 */
package ch.evtevex.bring.prediction.shopperdna.rest.retrofit

import ch.evtevex.bring.prediction.shopperdna.rest.retrofit.response.ShopperDNAResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RetrofitBringShopperDNAService {
    /**
     * userUuid fills the path segment, and the Single emits the whole Response, status included,
     * which ShopperDNAModelRequest passes to mapNetworkResponse.
     */
    @GET("v1/bringusers/{userUuid}/shopperdna/model")
    @Headers("Accept: application/json")
    fun getShopperDNAModel(@Path(value = "userUuid") userUuid: String): Single<Response<ShopperDNAResponse>>
}
