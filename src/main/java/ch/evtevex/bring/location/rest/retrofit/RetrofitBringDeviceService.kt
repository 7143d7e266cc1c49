/*
 * Declares Retrofit calls for device registration and user location, each returning an RxJava
 * Single that emits once. The three location calls wrap the body in Response, so callers can read
 * the status and headers. createBringDevice yields the body as a plain String.
 */
package ch.evtevex.bring.location.rest.retrofit

import ch.evtevex.bring.location.rest.response.BringGeoLookupResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringDeviceService {

    /**
     * The values are sent as form fields; oldDeviceToken may be null, and Retrofit leaves out a
     * field whose value is null.
     */
    @FormUrlEncoded
    @POST("bringdevices")
    fun createBringDevice(
        @Field("email") email: String,
        @Field("userUuid") userUuid: String,
        @Field("deviceToken") deviceToken: String,
        @Field("oldDeviceToken") oldDeviceToken: String?,
        @Field("pushService") pushService: String,
        @Field("appVersion") appVersion: String
    ): Single<String>

    @GET("v2/bringdevices/geo")
    @Headers("Accept: application/json")
    fun geoLookup(): Single<Response<BringGeoLookupResponse>>

    @GET("v2/bringusers/{userUuid}/userlocation")
    @Headers("Accept: application/json")
    fun getUserLocation(@Path("userUuid") userUuid: String): Single<Response<BringGeoLookupResponse>>

    /**
     * Posts no body, so only the path and the supplied header map carry data.
     */
    @POST("v2/bringusers/{userUuid}/userlocation")
    @Headers("Accept: application/json")
    fun updateUserLocation(@Path("userUuid") userUuid: String, @HeaderMap headerMap: Map<String, String>): Single<Response<BringGeoLookupResponse>>
}
