package ch.evtevex.bring.lib.rest.retrofit.service;

import ch.evtevex.bring.lib.model.BringInvitation;
import ch.evtevex.bring.lib.rest.retrofit.response.AcceptInvitationResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringInvitationLinkResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringLinkInformationResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.InvitationQueryResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Collection of remote endpoints related to Bring invitations.
 */
public interface RetrofitBringInvitationService {

	/**
	 * Creates invitation for given from and to email.
	 *
	 * @param bringListUuid
	 * 		the bring list uuid
	 * @param fromEmail
	 * 		inviter email
	 * @param toEmail
	 * 		invited email
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@POST("invitations")
	Single<Response<String>> createInvitation(@Field("bringListUUID") String bringListUuid,
	                                          @Field("fromEmail") String fromEmail,
	                                          @Field("toEmail") String toEmail);

	/**
	 * Decline invitation call.
	 *
	 * @param invitationUuid
	 * 		the invitation uuid
	 * @param state
	 * 		the invitation state
	 * @param email
	 * 		the incoming user's email
	 *
	 * @return the call in response to the response json
	 */
	@FormUrlEncoded
	@PUT("invitations/{uuid}")
	Call<String> declineInvitation(@Path("uuid") String invitationUuid,
	                               @Field("state") String state,
	                               @Field("email") String email);

	/**
	 * Accept invitation call.
	 *
	 * @param invitationUuid
	 * 		the invitation uuid
	 * @param state
	 * 		the invitation state
	 * @param email
	 * 		the incoming user's email
	 *
	 * @return the call in response to the response json
	 */
	@FormUrlEncoded
	@PUT("invitations/{uuid}")
	Call<AcceptInvitationResponse> acceptInvitation(@Path("uuid") String invitationUuid,
	                                                @Field("state") String state,
	                                                @Field("email") String email);

	/**
	 * End invitation call.
	 *
	 * @param invitationUuid
	 * 		the invitation uuid
	 * @param state
	 * 		the invitation state
	 * @param email
	 * 		the incoming user's email
	 *
	 * @return the call in response to the response json
	 */
	@FormUrlEncoded
	@PUT("invitations/{uuid}")
	Call<AcceptInvitationResponse> endInvitation(@Path("uuid") String invitationUuid,
	                                             @Field("state") String state,
	                                             @Field("email") String email);

	/**
	 * Gets invitation by invited email.
	 *
	 * @param email
	 * 		the email
	 *
	 * @return the call
	 */
	@GET("invitations")
	Single<Response<BringInvitation>> getInvitationByEmail(@Query("email") String email);

	/**
	 * Gets invitation by invited user uuid.
	 *
	 * @param userUuid
	 * 		the user uuid
	 *
	 * @return the call
	 */
	@GET("bringusers/{uuid}/invitations")
	Call<InvitationQueryResponse> getInvitationByBringUser(@Path("uuid") String userUuid);

	/**
	 * Gets invitation by list uuid.
	 *
	 * @param listUuid
	 * 		the list uuid
	 *
	 * @return the call
	 */
	@GET("bringlists/{uuid}/invitations")
	Call<InvitationQueryResponse> getInvitationByBringList(@Path("uuid") String listUuid);

	/**
	 * Creates an invitation link.
	 *
	 * @param listUuid
	 * 		the list uuid
	 * @param senderUserUuid
	 * 		the sender user uuid
	 * @param channel
	 * 		the channel
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@POST("v2/bringinvitations/links")
	Single<Response<BringInvitationLinkResponse>> getInvitationLink(@Field("bringListUUID") String listUuid,
	                                                                @Field("bringSenderUserUUID") String senderUserUuid,
	                                                                @Field("channel") String channel);

	/**
	 * Accepts an invitation link.
	 *
	 * @param invitationLinkUuid
	 * 		the invitation link uuid
	 * @param acceptingBringUserUuid
	 * 		the accepting bring user uuid
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@POST("v2/bringinvitations/links/{invitationLinkUUID}/members")
	Single<Response<AcceptInvitationResponse>> acceptInvitationLink(@Path("invitationLinkUUID") String invitationLinkUuid,
	                                                                @Field("acceptingBringUserUUID") String acceptingBringUserUuid);

	/**
	 * Get information about an invitation link.
	 *
	 * @param invitationLinkUuid
	 * 		the invitation link uuid
	 *
	 * @return the call
	 */
	@GET("v2/bringinvitations/links/{uuid}")
	Single<Response<BringLinkInformationResponse>> getInvitationLinkInformation(@Path("uuid") String invitationLinkUuid);

	/**
	 * Gets invitation by its uuid.
	 *
	 * @param uuid
	 * 		the invitation uuid
	 *
	 * @return the call
	 */
	@GET("v2/bringinvitations/{uuid}")
	Single<Response<BringInvitation>> getInvitationByUuid(@Path("uuid") String uuid);

}
