/*
 * Declares the Retrofit HTTP endpoints for invitation sharing: looking up invitations by email,
 * uuid or list, accepting or declining them, sending email invitations, and creating or resolving
 * shareable invitation links. Each call returns an RxJava Single wrapping the Retrofit Response.
 * Non-2xx statuses therefore arrive as values, and callers must check isSuccessful or the code
 * themselves. Only transport or conversion failures reach the Single as errors.
 */
package ch.evtevex.bring.share.invitations.rest.retrofit.service

import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringAcceptInvitationResponse
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringInvitationLinkResponse
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringInvitationQueryResponse
import ch.evtevex.bring.share.invitations.rest.retrofit.response.BringLinkInformationResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BringRetrofitBringInvitationService {

	@GET("invitations")
	@Headers("Accept: application/json")
	fun getInvitationByEmail(@Query("email") email: String): Single<Response<BringInvitation>>

	@GET("v2/bringinvitations/{uuid}")
	@Headers("Accept: application/json")
	fun getInvitationByUuid(@Path("uuid") uuid: String): Single<Response<BringInvitation>>

	@GET("bringlists/{uuid}/invitations")
	@Headers("Accept: application/json")
	fun getInvitationByBringList(@Path("uuid") listUuid: String): Single<Response<BringInvitationQueryResponse>>

	/**
	 * declineInvitation and acceptInvitation hit the same PUT path. The state form field selects
	 * the action, and accepting also sends the accepting email.
	 */
	@FormUrlEncoded
	@PUT("invitations/{uuid}")
	fun declineInvitation(@Path("uuid") uuid: String, @Field("state") state: String): Single<Response<String>>

	@FormUrlEncoded
	@PUT("invitations/{uuid}")
	@Headers("Accept: application/json")
	fun acceptInvitation(@Path("uuid") uuid: String, @Field("state") state: String, @Field("email") email: String): Single<Response<BringAcceptInvitationResponse>>

	/**
	 * The body type is nullable, so a successful response may still carry no body. Mappers of this
	 * response must handle that case.
	 */
	@FormUrlEncoded
	@POST("v2/bringinvitations/links/{invitationLinkUUID}/members")
	@Headers("Accept: application/json")
	fun acceptInvitationLink(@Path("invitationLinkUUID") invitationLinkUuid: String, @Field("acceptingBringUserUUID") userUuid: String): Single<Response<BringAcceptInvitationResponse?>>

	/**
	 * The body comes back as a plain String. SendInvitationResponseMapper in this package takes
	 * exactly this Response<String?> shape.
	 */
	@FormUrlEncoded
	@POST("invitations")
	fun sendInvitation(@Field("bringListUUID") listUuid: String, @Field("fromEmail") fromEmail: String, @Field("toEmail") toEmail: String, @Field("source") source: String): Single<Response<String?>>

	@FormUrlEncoded
	@POST("v2/bringinvitations/links")
	@Headers("Accept: application/json")
	fun createInvitationLink(@Field("bringListUUID") listUuid: String, @Field("bringSenderUserUUID") bringSenderUserUuid: String, @Field("channel") channel: String, @Field("source") source: String): Single<Response<BringInvitationLinkResponse>>

	/**
	 * The nullable body type lets a 2xx without content pass through to
	 * LinkInformationResultMapper, which checks for null.
	 */
	@GET("v2/bringinvitations/links/{uuid}")
	@Headers("Accept: application/json")
	fun getInvitationLinkInformation(@Path("uuid") invitationLinkUuid: String): Single<Response<BringLinkInformationResponse?>>

}
