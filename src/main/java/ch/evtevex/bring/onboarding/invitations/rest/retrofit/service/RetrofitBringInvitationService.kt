package ch.evtevex.bring.onboarding.invitations.rest.retrofit.service

import ch.evtevex.bring.onboarding.invitations.model.BringInvitation
import ch.evtevex.bring.onboarding.invitations.rest.retrofit.response.AcceptInvitationResponse
import ch.evtevex.bring.onboarding.invitations.rest.retrofit.response.BringInvitationLinkResponse
import ch.evtevex.bring.onboarding.invitations.rest.retrofit.response.BringLinkInformationResponse
import ch.evtevex.bring.onboarding.invitations.rest.retrofit.response.InvitationQueryResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so they resolve relative to the Retrofit base URL's path.
 */
interface RetrofitBringInvitationService {

	/**
	 * Response wrapping keeps non-2xx replies as values rather than errors, so callers read the
	 * code and error body.
	 */
	@GET("invitations")
	fun getInvitationByEmail(@Query("email") email: String): Single<Response<BringInvitation>>

	@POST("invitations")
	@FormUrlEncoded
	fun createInvitation(@Field("bringListUUID") listUuid: String, @Field("fromEmail") fromEmail: String, @Field("toEmail") toEmail: String): Single<Response<String>>

	/**
	 * Accept and decline use the same PUT endpoint; only the state value, plus email for accept,
	 * tells them apart.
	 */
	@PUT("invitations/{uuid}")
	@FormUrlEncoded
	fun acceptInvitation(@Path("uuid") uuid: String, @Field("state") state: String, @Field("email") email: String): Single<Response<AcceptInvitationResponse>>

	@PUT("invitations/{uuid}")
	@FormUrlEncoded
	fun declineInvitation(@Path("uuid") uuid: String, @Field("state") state: String): Single<Response<String>>

	@GET("bringlists/{uuid}/invitations")
	fun getInvitationByBringList(@Path("uuid") listUuid: String): Single<Response<InvitationQueryResponse>>

	@GET("v2/bringinvitations/{uuid}")
	fun getInvitationByUuid(@Path("uuid") uuid: String): Single<Response<BringInvitation>>

	@GET("v2/bringinvitations/links/{uuid}")
	fun getInvitationLinkInformation(@Path("uuid") invitationLinkUuid: String): Single<Response<BringLinkInformationResponse>>

	@POST("v2/bringinvitations/links")
	@FormUrlEncoded
	fun getInvitationLink(@Field("bringListUUID") listUuid: String, @Field("bringSenderUserUUID") bringSenderUserUuid: String, @Field("channel") channel: String): Single<Response<BringInvitationLinkResponse>>

	@POST("v2/bringinvitations/links/{invitationLinkUUID}/members")
	@FormUrlEncoded
	fun acceptInvitationLink(@Path("invitationLinkUUID") invitationLinkUuid: String, @Field("acceptingBringUserUUID") userUuid: String): Single<Response<AcceptInvitationResponse>>
}
