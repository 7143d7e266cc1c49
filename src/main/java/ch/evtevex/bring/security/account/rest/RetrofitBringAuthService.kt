/*
 * Declares the auth backend's HTTP endpoints for Retrofit, relative to the base URL of whichever
 * Retrofit instance builds it. Most requests are POSTs that send form-encoded fields and ask for
 * JSON. The token refresh returns a plain Call that BringAuthService executes synchronously. Every
 * other method returns an RxJava Single wrapping the full Response, so callers can inspect status
 * codes as well as bodies.
 */
package ch.evtevex.bring.security.account.rest

import ch.evtevex.bring.security.account.rest.response.BringLoginResponse
import ch.evtevex.bring.security.account.rest.response.BringMigrateToSecureApiResponse
import ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse
import ch.evtevex.bring.security.account.rest.response.RefreshResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitBringAuthService {
    /**
     * Requests new tokens for the given refresh token.
     * @param refreshToken to refresh
     * @return the [Call] for [RefreshResponse] to be executed
     */
    @POST("v2/bringauth/token")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    fun retrieveNewAccessToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Call<RefreshResponse>

    @POST("v2/bringauth")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    fun login(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("currentListUuid") currentListUuid: String?
    ): Single<Response<BringLoginResponse>>

    @POST("v2/bringauth/magiclogin")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    fun magicLogin(@Field("code") code: String): Single<Response<BringLoginResponse>>

    @POST("v2/bringauth/signup")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    fun signUp(@Field("email") email: String): Single<Response<BringUserCreatedResponse>>

    @POST("v2/bringauth/signupanonym")
    @Headers("Accept: application/json")
    fun signUpAnonym(): Single<Response<BringUserCreatedResponse>>

    /**
     * Uses a GET with the email in the query string, has no Accept header, and reads the body as a
     * String.
     */
    @GET("bringusers")
    fun doesUserExist(@Query("email") email: String): Single<Response<String>>

    /**
     * The fastlane flag is sent as its text form, true or false; a null currentUserUuid is left
     * out.
     */
    @POST("v2/bringauth/socialsignin")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    fun socialSignIn(
        @Field("authToken") authToken: String,
        @Field("authProvider") authProvider: String,
        @Field("fastlane") fastlane: Boolean,
        @Field("currentUserUuid") currentUserUuid: String?
    ): Single<Response<BringLoginResponse>>

    /**
     * The single form field carries the old-api user uuid; the response body holds the new token
     * pair.
     */
    @POST("v2/bringauth/migrate")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    fun migrateFromV1(
        @Field("userUuid") userUuid: String
    ): Single<Response<BringMigrateToSecureApiResponse>>
}
