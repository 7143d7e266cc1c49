/*
 * Declares the Retrofit endpoints for reading all settings of a user and for storing one setting,
 * either for the user or for one of the user's lists. Reads return the parsed body directly, while
 * writes return the raw Response with a String body. The value is sent as a form field and the
 * identifiers are path segments.
 */
package ch.evtevex.bring.lib.rest.retrofit.service

import ch.evtevex.bring.lib.rest.retrofit.response.settings.BringUserSettingsResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringUserSettingsService {
    @GET("bringusersettings/{uuid}")
    fun getAllUserSettings(@Path("uuid") userUuid: String): Single<BringUserSettingsResponse>

    @POST("bringusersettings/{uuid}/{key}")
    @FormUrlEncoded
    fun putUserSetting(@Path("uuid") userUuid: String, @Path("key") key: String, @Field("value") value: String): Single<Response<String>>

    /**
     * The path segments appear in the order user, list, key, so swapping the arguments addresses a
     * different setting.
     */
    @POST("bringusersettings/{uuid}/{listUuid}/{key}")
    @FormUrlEncoded
    fun putUserListSetting(@Path("uuid") userUuid: String,
                           @Path("listUuid") listUuid: String,
                           @Path("key") key: String,
                           @Field("value") value: String): Single<Response<String>>
}
