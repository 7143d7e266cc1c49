/*
 * Declares the HTTP endpoints for user accounts that Retrofit turns into a client: account
 * recovery and sign-in mails, sign-up, profile and locale changes, deletion, profile pictures and
 * list members. Each call returns a Single that emits the whole Retrofit Response, so callers must
 * check the status code themselves, because an HTTP error status arrives as a value rather than as
 * an error. Most calls address a user by uuid in the path, while recovery and magic-link calls
 * need only an email.
 */
package ch.evtevex.bring.core.user.rest.retrofit.service

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.rest.retrofit.response.BringUserAccountResponse
import ch.evtevex.bring.core.user.rest.retrofit.response.BringUserLocaleUpdateResponse
import ch.evtevex.bring.core.user.rest.retrofit.response.BringUsersResponse
import ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse

import io.reactivex.rxjava3.core.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface RetrofitBringUserService {

    /**
     * Only the email is sent, as a form field, with no user id in the path.
     */
    @FormUrlEncoded
    @POST("bringusers/passwords")
    fun resendPassword(@Field("email") email: String): Single<Response<String>>

    /**
     * PUT on the user resource with the email as a form field, and the JSON body is read as
     * BringUserCreatedResponse.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @PUT("v2/bringusers/{userUuid}")
    fun completeSignUp(@Path("userUuid") userUuid: String,
                       @Field("email") email: String): Single<Response<BringUserCreatedResponse>>

    @Headers("Accept: application/json")
    @POST("v2/bringusers/{uuid}/verificationmail")
    fun resendUserVerification(@Path("uuid") userUuid: String): Single<Response<String>>

    @FormUrlEncoded
    @PUT("v2/bringusers/{userUuid}/locale")
    @Headers("Accept: application/json")
    fun updateLocale(@Path("userUuid") userUuid: String,
                     @Field("language") language: String?,
                     @Field("country") country: String?): Single<Response<BringUserLocaleUpdateResponse>>

    @DELETE("v2/bringusers/{uuid}")
    fun deleteUser(@Path("uuid") userUuid: String): Single<Response<String>>

    /**
     * With a Void body, only the status in the Response tells whether the mail was accepted.
     */
    @FormUrlEncoded
    @POST("v2/bringusers/magiclink")
    fun sendMagicLink(@Field("email") email: String): Single<Response<Void>>

    /**
     * Multipart so a photo can go with name and email, and a null photo part is skipped by
     * Retrofit.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("v2/bringusers/{uuid}")
    fun updateUser(@Path("uuid") uuid: String,
                   @Part("name") name: String,
                   @Part("email") email: String,
                   @Part("photo") photoFile: RequestBody?
    ): Single<Response<BringUser>>

    @FormUrlEncoded
    @POST("v2/bringusers/{uuid}/password")
    fun updateUserPassword(@Path("uuid") userUuid: String, @Field("password") password: String) : Single<Response<String>>

    /**
     * Takes a user's public uuid and returns the raw body, so the caller reads the image bytes
     * itself.
     */
    @GET("v2/bringusers/profilepictures/{uuid}")
    fun loadProfilePictureForUuid(@Path("uuid") publicUuid: String): Single<Response<ResponseBody>>

    @GET("v2/bringusers/{uuid}")
    @Headers("Accept: application/json")
    fun syncCurrentUser(@Path("uuid") userUuid: String): Single<Response<BringUserAccountResponse>>

    /**
     * The path id here is a list uuid under bringlists, not a user uuid.
     */
    @GET("v2/bringlists/{uuid}/users")
    @Headers("Accept: application/json")
    fun loadUsersForList(@Path("uuid") bringListUuid: String): Single<Response<BringUsersResponse>>
}
