/*
 * Declares the user endpoints that Retrofit turns into HTTP requests, with paths relative to the
 * configured base URL. Most methods return an RxJava Single that sends the request on
 * subscription, while loadProfilePictureForUuid and resendPassword return a Call the caller must
 * execute or enqueue. Methods wrapped in Response hand back the status code and body, so callers
 * check non-2xx results themselves instead of receiving an error.
 */
package ch.evtevex.bring.core.rest.retrofit.service

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.rest.retrofit.response.BringUserLocationResponse
import ch.evtevex.bring.core.rest.retrofit.response.BringUsersResponse
import ch.evtevex.bring.lib.rest.retrofit.response.BringUserCreatedResponse

import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface RetrofitBringUserService {

	@GET("v2/bringusers/{uuid}/userlocation")
	fun getUserLocation(@Path("uuid") userUuid: String): Single<BringUserLocationResponse>

	@GET("bringlists/{uuid}/users")
	fun loadUsersForList(@Path("uuid") bringListUuid: String?): Single<BringUsersResponse>

	@GET("bringusers/profilepictures/{uuid}")
	fun loadProfilePictureForUuid(@Path("uuid") publicUuid: String?): Call<ResponseBody>

	/**
	 * Name, email and photo go as separate multipart parts, and a null photo leaves its part out.
	 */
	@POST("bringusers/{uuid}")
	@Multipart
	fun updateUser(@Path("uuid") uuid: String, @Part("name") name: String, @Part("email") email: String, @Part("photo") photoFile: RequestBody?): Single<Response<BringUser>>

	@FormUrlEncoded
	@POST("bringusers/{uuid}/password")
	fun updateUserPassword(@Path("uuid") userUuid: String, @Field("password") password: String): Single<Response<String>>

	@FormUrlEncoded
	@POST("bringusers/magiclink")
	fun sendMagicLink(@Field("email") email: String): Single<Response<Void?>>

	@FormUrlEncoded
	@POST("bringusers/passwords")
	fun resendPassword(@Field("email") email: String): Call<Void?>

	@PUT("v2/bringusers/{userUuid}")
	@FormUrlEncoded
	fun completeSignUp(@Path("userUuid") userUuid: String, @Field("email") email: String): Single<BringUserCreatedResponse>
}
