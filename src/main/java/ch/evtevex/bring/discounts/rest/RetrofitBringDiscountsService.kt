/*
 * Declares the Retrofit HTTP endpoints of the discount backend: provider configuration, discount
 * lists and mappings, validity checks, and the user's stores. Each method returns
 * Single<Response<T>>, so a non-2xx status arrives as a Response that callers inspect rather than
 * as a stream error. Relative paths resolve against the base URL of the Retrofit instance. @Url
 * methods take a full path built elsewhere. Every method except fetchDiscountsForSearch and
 * deleteStore sends an Accept: application/json header.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.rest.request.BringDiscountStoreSelectorRequest
import ch.evtevex.bring.discounts.rest.request.BringDiscountsForItemIdsAndLimitRequest
import ch.evtevex.bring.discounts.rest.request.BringDiscountsForItemIdsRequest
import ch.evtevex.bring.discounts.rest.request.BringDiscountsMappingPayload
import ch.evtevex.bring.discounts.rest.request.DiscountValidityRequest
import ch.evtevex.bring.discounts.rest.response.BringDiscountFetchResponse
import ch.evtevex.bring.discounts.rest.response.BringDiscountStoreSearchResponse
import ch.evtevex.bring.discounts.rest.response.BringDiscountStoreSelectorResponse
import ch.evtevex.bring.discounts.rest.response.BringDiscountsDigestResponse
import ch.evtevex.bring.discounts.rest.response.BringDiscountsFrontResponse
import ch.evtevex.bring.discounts.rest.response.BringDiscountsMappingResponse
import ch.evtevex.bring.discounts.rest.response.BringDisocuntValidityResponse
import ch.evtevex.bring.discounts.rest.response.BringProviderConfigurationResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RetrofitBringDiscountsService {

  @Headers("Accept: application/json")
  @GET("v1/providers/{providerId}/discountsfront")
  fun loadDiscountsFront(@Path("providerId") providerId: String): Single<Response<BringDiscountsFrontResponse>>

  /**
   * The whole address, including its query string, comes from the argument and replaces any
   * relative path.
   */
  @GET
  @Headers("Accept: application/json")
  fun loadDiscountsForPath(@Url pathWithQueryParameters: String): Single<Response<BringDiscountsMappingResponse>>

  @Headers("Accept: application/json")
  @POST("v1/discounts/check")
  fun checkDiscountValidity(@Body id: DiscountValidityRequest): Single<Response<BringDisocuntValidityResponse>>

  /**
   * Each entry of allProviderParameters becomes one query parameter.
   */
  @GET("v1/discounts/providers/{providerId}")
  @Headers("Accept: application/json")
  fun fetchAllDiscounts(
    @Path("providerId") providerId: String?,
    @QueryMap allProviderParameters: Map<String, String>
  ): Single<Response<BringDiscountsMappingResponse>>

  @GET("v1/discounts/{discountUuid}")
  @Headers("Accept: application/json")
  fun fetchDiscount(@Path("discountUuid") discountUuid: String): Single<Response<BringDiscountFetchResponse>>

  @Headers("Accept: application/json")
  @POST("v1/discounts/mappings/digest")
  fun fetchDiscountsDigest(@Body request: BringDiscountsForItemIdsRequest): Single<Response<BringDiscountsDigestResponse>>

  /**
   * No Accept header is declared here, unlike the other mapping calls.
   */
  @POST("v1/discounts/mappings/search")
  fun fetchDiscountsForSearch(@Body request: BringDiscountsForItemIdsRequest): Single<Response<BringDiscountsMappingResponse>>

  @Headers("Accept: application/json")
  @POST("v1/providers/{providerId}/mappings/")
  fun fetchMappingDiscounts(@Path("providerId") providerId: String, @Body request: BringDiscountsForItemIdsRequest): Single<Response<BringDiscountsMappingResponse>>

  @Headers("Accept: application/json")
  @POST
  fun fetchMappingDiscountsForUrl(@Url url: String, @Body request: BringDiscountsForItemIdsAndLimitRequest): Single<Response<BringDiscountsMappingResponse>>

  /**
   * A null storeUuid or zipCode omits that parameter; the local store passes null for blank
   * preferences.
   */
  @GET("v1/providers")
  @Headers("Accept: application/json")
  fun fetchProviderConfiguration(@Query("storeUuid") storeUuid: String?, @Query("zipCode") zipCode: String?): Single<Response<BringProviderConfigurationResponse>>

  @Headers("Accept: application/json")
  @POST
  fun loadMappingDiscountsForPath(
    @Url pathWithQueryParameters: String,
    @Body request: BringDiscountsMappingPayload
  ): Single<Response<BringDiscountsMappingResponse>>

  @GET("v1/providers/{providerId}/stores")
  @Headers("Accept: application/json")
  fun searchStores(
    @Path("providerId") providerId: String,
    @Query("search") query: String?
  ): Single<Response<BringDiscountStoreSearchResponse>>

  /**
   * This shares its path with searchStores; only the HTTP method differs, and here the selection
   * is posted as the body.
   */
  @Headers("Accept: application/json")
  @POST("v1/providers/{providerId}/stores")
  fun saveStore(
    @Path("providerId") providerId: String,
    @Body responseModel: BringDiscountStoreSelectorRequest
  ): Single<Response<BringDiscountStoreSelectorResponse>>

  /**
   * Removes one saved store, identified by providerId and userStoreUuid in the path.
   */
  @DELETE("v1/providers/{providerId}/stores/{userStoreUuid}")
  fun deleteStore(
    @Path("providerId") providerId: String,
    @Path("userStoreUuid") userStoreUuid: String
  ): Single<Response<String>>
}
