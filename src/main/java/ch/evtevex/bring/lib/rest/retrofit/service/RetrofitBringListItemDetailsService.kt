/*
 * Declares the HTTP endpoints for list item details, from which Retrofit builds an implementation
 * whose calls each return an RxJava Single. Details are created by a multipart post, then read,
 * searched, changed and deleted by their uuid, with one bulk read per list. Calls that change data
 * pass a sender device token. Endpoints typed as Response let the caller read the status code,
 * while the two that return a bare body fail the Single on a non-success status.
 */
package ch.evtevex.bring.lib.rest.retrofit.service

import ch.evtevex.bring.lib.rest.retrofit.response.AddItemDetailImageResponse
import ch.evtevex.bring.lib.rest.retrofit.response.BringListItemDetailsResponse

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitBringListItemDetailsService {
	
	/**
	 * Each argument is sent as its own multipart part, and the response wraps the created details.
	 */
	@POST("v2/bringlistitemdetails")
	@Multipart
	fun addItemDetails(
			@Part("listUuid") listUuid: String,
			@Part("itemId") itemKey: String,
			@Part("userIconItemId") userIcon: String,
			@Part("userSectionId") userSectionKey: String,
			@Part("assignedTo") assignedTo: String,
			@Part("predictedIcon") predictedIcon: Boolean,
			@Part("predictedSection") predictedSection: Boolean,
			@Part("sender") senderDeviceToken: String): Single<Response<BringListItemDetailsResponse>>

	/**
	 * The image goes as the raw body of the imageData part, addressed by the details uuid in the
	 * path.
	 */
	@PUT("v2/bringlistitemdetails/{uuid}/image")
	@Multipart
	fun uploadItemDetailImage(
			@Path("uuid") uuid: String,
			@Part("imageData") photoFile: RequestBody,
			@Part("sender") senderDeviceToken: String): Single<AddItemDetailImageResponse>

	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "v2/bringlistitemdetails/{uuid}/image", hasBody = true)
	fun removeImageFromItemDetail(
			@Path("uuid") itemDetailUuid: String,
			@Field("sender") senderDeviceToken: String): Single<Response<Void>>

	@GET("v2/bringlistitemdetails/{uuid}")
	fun loadItemDetails(@Path("uuid") uuid: String): Single<Response<BringListItemDetailsResponse>>

	/**
	 * Finds details by list uuid and item key rather than by details uuid.
	 */
	@GET("v2/bringlistitemdetails")
	fun searchItemDetails(
			@Query("listUuid") listUuid: String,
			@Query("itemId") itemKey: String): Single<Response<BringListItemDetailsResponse>>

	@GET("bringlists/{uuid}/details")
	fun getAllItemDetailsOfAList(@Path("uuid") listUuid: String): Single<List<BringListItemDetailsResponse>>

	@FormUrlEncoded
	@PUT("v2/bringlistitemdetails/{uuid}/usericon")
	fun updateUserItemIconId(
			@Path("uuid") uuid: String,
			@Field("userIconItemId") userIconItemId: String,
			@Field("predictedIcon") predictedIcon: Boolean,
			@Field("sender") senderDeviceToken: String): Single<Response<Void>>

	@FormUrlEncoded
	@PUT("v2/bringlistitemdetails/{uuid}/usersection")
	fun updateUserSectionId(
			@Path("uuid") uuid: String,
			@Field("userSectionId") userSectionId: String,
			@Field("predictedSection") predictedSection: Boolean,
			@Field("sender") senderDeviceToken: String): Single<Response<Void>>

	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "v2/bringlistitemdetails/{uuid}/usericon", hasBody = true)
	fun deleteUserItemIconId(
			@Path("uuid") uuid: String,
			@Field("sender") senderDeviceToken: String): Single<Response<Void>>

	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "v2/bringlistitemdetails/{uuid}/usersection", hasBody = true)
	fun deleteUserSectionId(
			@Path("uuid") uuid: String,
			@Field("sender") senderDeviceToken: String): Single<Response<Void>>

	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "v2/bringlistitemdetails/{uuid}", hasBody = true)
	fun removeItemDetails(
			@Path("uuid") itemDetailUuid: String,
			@Field("sender") senderDeviceToken: String): Single<Response<Void>>
}
