/*
 * Declares the Retrofit endpoints for reading all settings of a user and for writing one setting,
 * either for the user or for one list, each returned as an RxJava Single.
 */
package ch.evtevex.common.lib.rest.retrofit.service

import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringUserSettingsService {

    /**
     * The uuid fills the path, and the JSON body is converted to BringUserSettingsResponse.
     * Because the body is not wrapped in Response, a non-2xx status makes the Single fail.
     */
    @GET("bringusersettings/{uuid}")
    @Headers("Accept: application/json")
    fun getAllUserSettings(@Path("uuid") userUuid: String): Single<BringUserSettingsResponse>


    /**
     * The key goes in the path and the value in the form body. The Response wrapper hands the
     * status to the caller instead of raising an error.
     */
    @FormUrlEncoded
    @POST("bringusersettings/{uuid}/{key}")
    fun putUserSetting(
        @Path("uuid") userUuid: String,
        @Path("key") key: String,
        @Field("value") value: String
    ): Single<Response<String>>


    /**
     * Same as putUserSetting, with the list uuid as an extra path segment between the user and the
     * key.
     */
    @FormUrlEncoded
    @POST("bringusersettings/{uuid}/{listUuid}/{key}")
    fun putUserListSetting(
        @Path("uuid") userUuid: String,
        @Path("listUuid") listUuid: String,
        @Path("key") key: String,
        @Field("value") value: String
    ): Single<Response<String>>

}
