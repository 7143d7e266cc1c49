/*
 * Declares the Retrofit endpoints of a partner's connect shop: categories, storefront,
 * recommendations and search, mapping list items to products, basket, delivery address and slots,
 * vouchers, checkout and transfer, payments, orders, loyalty card and user data. Every method
 * except getSearchProductsForPath fills a partnerId path segment, and catalog-facing calls also
 * send the X-BRING-CATALOG-LOCALE header. Methods typed Single<Response<T>> emit the response for
 * any HTTP status, while those typed with a bare body make the Single fail on a non-2xx status, so
 * callers must handle both styles. The interface keeps no state of its own; everything a call
 * needs comes from its arguments.
 */
package ch.evtevex.bring.connect.rest.retrofit

import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectAddressRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectBasketRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectCheckoutRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectLoyaltyResquest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectOrderRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectPayPalRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectSlotReservationRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectVoucherRequest
import ch.evtevex.bring.connect.rest.retrofit.request.ConnectMappingRequest
import ch.evtevex.bring.connect.rest.retrofit.request.ConnectQuantityItemRequest
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectBasketResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectCategoryOverviewResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectCheckoutResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectDeliverySlotsResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectOrderDetailResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectOrderHistoryResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectOrderResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectPayPalResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectPaymentMethodsResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectProductDetailsResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectRecommendationsResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectSearchResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectShippingAddressResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectStorefrontResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectTransferResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectUserResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringStoreResponse
import ch.evtevex.bring.connect.rest.retrofit.response.ConnectMappingResponse
import ch.evtevex.bring.connect.rest.retrofit.response.ConnectProductResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RetrofitBringConnectService {

    /**
     * Each partnerPayload entry becomes one query parameter, and an empty map adds none;
     * loadStorefront, loadProductDetails and getPersistedMapping pass their payload the same way.
     */
    @GET("v2/connect/{partnerId}/categories")
    fun getAllCategories(@Path("partnerId") partnerId: String, @QueryMap partnerPayload: Map<String, String>): Single<Response<BringConnectCategoryOverviewResponse>>

    @GET("v2/connect/{partnerId}/storefront")
    fun loadStorefront(@Path("partnerId") partnerId: String, @QueryMap partnerPayload: Map<String, String>): Single<Response<BringConnectStorefrontResponse>>

    /**
     * The mappings go in the POST body while limit is a query map, so the caller picks the
     * parameter names; the header carries the catalog language.
     */
    @POST("v2/connect/{partnerId}/mapping/recommendations")
    fun loadRecommendations(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
                            @Path("partnerId") partnerId: String,
                            @Body mappings: ConnectMappingRequest,
                            @QueryMap limit: Map<String, String>): Single<Response<BringConnectRecommendationsResponse>>

    /**
     * There is no path template here: the url argument replaces the relative URL and is resolved
     * against the Retrofit base URL, so no partnerId or other path parameter is filled in. The
     * fixed Accept header requests a v2 product search media type.
     */
    @GET
    @Headers("Accept:application/com.nordadex.bring.connect.productsearch-v2+json")
    fun getSearchProductsForPath(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
                                 @Url url: String): Single<Response<BringConnectSearchResponse>>

    /**
     * Sets the quantity of one sku in the list named by listUuid; Retrofit percent-encodes each
     * path value, so a sku containing a slash stays a single segment.
     */
    @PUT("v2/connect/{partnerId}/mapping/{listUuid}/products/{sku}")
    fun changeQuantity(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
                       @Path("partnerId") partnerId: String,
                       @Path("listUuid") listUuid: String,
                       @Path("sku") sku: String,
                       @Body mappings: ConnectQuantityItemRequest): Single<Response<String>>

    /**
     * Returns the mapping body directly, so a non-2xx status fails the Single with an HTTP error
     * instead of yielding a Response; it also sends a v2 mapping Accept type.
     */
    @Headers("Accept:application/com.nordadex.bring.connect.mapping-v2+json")
    @POST("v2/connect/{partnerId}/mapping")
    fun mapCurrentBringList(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
                            @Path("partnerId") partnerId: String,
                            @Body mappings: ConnectMappingRequest): Single<ConnectMappingResponse>

    /**
     * Response<Any> lets callers check the status while the converter turns any body into a
     * generic object.
     */
    @DELETE("v2/connect/{partnerId}/basket/{listUuid}")
    fun clearBasket(@Path("partnerId") partnerId: String,
                    @Path("listUuid") listUuid: String): Single<Response<Any>>

    /**
     * Returns the basket body directly, so failures arrive as errors on the Single; the request
     * object goes in the POST body.
     */
    @POST("v2/connect/{partnerId}/basket")
    fun loadBasket(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
                   @Path("partnerId") partnerId: String,
                   @Body basketRequest: BringConnectBasketRequest): Single<BringConnectBasketResponse>

    @GET("v2/connect/{partnerId}/products/{sku}")
    fun loadProductDetails(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
                           @Path("partnerId") partnerId: String,
                           @Path("sku") sku: String,
                           @QueryMap partnerPayload: Map<String, String>): Single<Response<BringConnectProductDetailsResponse>>

    /**
     * The deliveryaddress path serves three verbs: GET reads the address, PUT updates it and POST
     * saves one, and both writes return the server's text as Response<String>.
     */
    @GET("v2/connect/{partnerId}/deliveryaddress")
    fun getShippingAddress(@Path("partnerId") partnerId: String): Single<Response<BringConnectShippingAddressResponse>>

    @PUT("v2/connect/{partnerId}/deliveryaddress")
    fun updateShippingAddress(@Path("partnerId") partnerId: String,
                              @Body request: BringConnectAddressRequest): Single<Response<String>>

    @POST("v2/connect/{partnerId}/deliveryaddress")
    fun saveShippingAddress(@Path("partnerId") partnerId: String,
                            @Body request: BringConnectAddressRequest): Single<Response<String>>

    /**
     * Each queryParameters entry becomes a query parameter; the bare response type means HTTP
     * errors fail the Single.
     */
    @GET("v2/connect/{partnerId}/deliverytimes")
    fun loadDeliverySlots(@Path("partnerId") partnerId: String,
                          @QueryMap queryParameters: Map<String, String>): Single<BringConnectDeliverySlotsResponse>

    @POST("v2/connect/{partnerId}/checkout/vouchers")
    fun applyVoucher(@Path("partnerId") partnerId: String,
                     @Body voucher: BringConnectVoucherRequest): Single<Response<String>>

    /**
     * Applying a voucher sends it in a body, but removal puts the code in the path, where it is
     * percent-encoded as one segment.
     */
    @DELETE("v2/connect/{partnerId}/checkout/vouchers/{voucherCode}")
    fun removeVoucher(@Path("partnerId") partnerId: String,
                      @Path("voucherCode") voucher: String): Single<Response<String>>

    @POST("v2/connect/{partnerId}/checkout")
    fun checkout(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
                 @Path("partnerId") partnerId: String,
                 @Body checkoutRequest: BringConnectCheckoutRequest): Single<BringConnectCheckoutResponse>

    /**
     * Posts the same BringConnectCheckoutRequest type as checkout, but to the transfer path; the
     * two differ only in path and response type.
     */
    @POST("v2/connect/{partnerId}/transfer")
    fun transfer(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
                 @Path("partnerId") partnerId: String,
                 @Body checkoutRequest: BringConnectCheckoutRequest): Single<BringConnectTransferResponse>

    /**
     * getPaymentMethods and getPayPalToken return bare bodies, so non-2xx answers fail the Single.
     */
    @GET("v2/connect/{partnerId}/payments")
    fun getPaymentMethods(@Path("partnerId") partnerId: String): Single<BringConnectPaymentMethodsResponse>

    @POST("v2/connect/{partnerId}/payments/paypal-token")
    fun getPayPalToken(@Path("partnerId") partnerId: String,
                       @Body request: BringConnectPayPalRequest): Single<BringConnectPayPalResponse>

    /**
     * Wrapped in Response, so a rejected order reaches the caller with its status code instead of
     * as an error.
     */
    @POST("v2/connect/{partnerId}/order")
    fun order(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
              @Path("partnerId") partnerId: String,
              @Body orderRequest: BringConnectOrderRequest): Single<Response<BringConnectOrderResponse>>

    @GET("v2/connect/{partnerId}/orders")
    fun getOrderHistory(@Path("partnerId") partnerId: String): Single<Response<BringConnectOrderHistoryResponse>>

    @GET("v2/connect/{partnerId}/orders/{orderIdentification}")
    fun getOrderDetail(@Path("partnerId") partnerId: String,
                       @Path("orderIdentification") orderIdentification: String): Single<Response<BringConnectOrderDetailResponse>>

    /**
     * Returns a bare list: a JSON empty array gives an empty list, and a non-2xx status fails the
     * Single.
     */
    @GET("v2/connect/{partnerId}/mapping/{listUuid}/products?")
    fun getPersistedMapping(@Header("X-BRING-CATALOG-LOCALE") catalogLanguage: String,
                            @Path("partnerId") partnerId: String,
                            @Path("listUuid") listUuid: String, @QueryMap partnerPayload: Map<String, String>): Single<List<ConnectProductResponse>>

    @POST("v2/connect/{partnerId}/deliverytimes/reservation")
    fun reserveSlot(@Path("partnerId") partnerId: String,
                    @Body request: BringConnectSlotReservationRequest): Single<Response<String>>


    /**
     * postalCode is sent under the query name zipCode; the Response wrapper exposes the status
     * alongside BringStoreResponse.
     */
    @GET("v2/connect/{partnerId}/store")
    fun isZipCodeSupported(@Path("partnerId") partnerId: String,
                           @Query("zipCode") postalCode: String): Single<Response<BringStoreResponse>>

    /**
     * The loyalty card lives at one path: PUT with a body sets it and DELETE without a body
     * removes it.
     */
    @PUT("v2/connect/{partnerId}/user/loyalty")
    fun addConnectLoyaltyCard(@Path("partnerId") partnerId: String,
                              @Body bringConnectLoyaltyResquest: BringConnectLoyaltyResquest): Single<Response<String>>

    @DELETE("v2/connect/{partnerId}/user/loyalty")
    fun deleteConnectLoyaltyCard(@Path("partnerId") partnerId: String): Single<Response<String>>

    /**
     * Reads the user record for the partner; the Response wrapper keeps the status code visible.
     */
    @GET("v2/connect/{partnerId}/user")
    fun getUser(@Path("partnerId") partnerId: String): Single<Response<BringConnectUserResponse>>
}
