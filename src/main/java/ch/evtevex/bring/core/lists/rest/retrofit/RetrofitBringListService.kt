/*
 * Declares the REST calls for a user's lists: loading them, creating one, changing a list's name
 * and theme, leaving a list and removing a member from it. Each call returns an RxJava Single, so
 * no request is sent until it is subscribed. Calls wrapped in Response give the caller the HTTP
 * status and body instead of failing the Single on an unsuccessful status.
 */
package ch.evtevex.bring.core.lists.rest.retrofit

import ch.evtevex.bring.core.lists.rest.retrofit.response.BringUserListsResponse
import ch.evtevex.bring.core.lists.rest.retrofit.response.CreateBringListResponse
import ch.evtevex.bring.core.lists.rest.retrofit.response.ExitFromBringListResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringListService {

	@GET("bringusers/{uuid}/lists")
	@Headers("Accept: application/json")
	fun loadListsForUserRx(@Path("uuid") userUuid: String): Single<BringUserListsResponse>

	@DELETE("bringlists/{uuid}/users/{userUuid}")
	@Headers("Accept: application/json")
	fun exitFromBringList(@Path("uuid") uuid: String, @Path("userUuid") userUuid: String): Single<Response<ExitFromBringListResponse>>

	/**
	 * The path carries the acting user's UUID and the public UUID of the member being removed.
	 */
	@DELETE("bringlists/{uuid}/users/{userUuid}/members/{publicUuid}")
	@Headers("Accept: application/json")
	fun removeFromBringList(
		@Path("uuid") listUuid: String,
		@Path("userUuid") userUuid: String,
		@Path("publicUuid") victimUserPublicUuid: String
	): Single<Response<ExitFromBringListResponse>>

	/**
	 * Name and theme are sent as form-encoded body fields, not as JSON.
	 */
	@FormUrlEncoded
	@Headers("Accept: application/json")
	@POST("bringusers/{uuid}/lists")
	fun createUserBringList(
		@Path("uuid") userUuid: String,
		@Field("name") listName: String,
		@Field("theme") listTheme: String
	): Single<CreateBringListResponse>

	/**
	 * Unlike the other calls, this one sends no Accept header, and it reads the response body as a
	 * plain string.
	 */
	@FormUrlEncoded
	@POST("bringlists/{uuid}")
	fun updateBringListMetaData(
		@Path("uuid") listUuid: String,
		@Field("name") name: String,
		@Field("theme") theme: String
	): Single<Response<String>>
}
