/*
 * Declares the asynchronous Retrofit calls for invitations: creating one for a list, changing an
 * invitation's state, and looking invitations up by email, list or user. Each method returns
 * nothing and hands its result to the Callback argument.
 */
package ch.evtevex.bring.rest.retrofit.service;

import ch.evtevex.bring.model.BringInvitation;
import ch.evtevex.bring.rest.retrofit.response.AcceptInvitationResponse;
import ch.evtevex.bring.rest.retrofit.response.InvitationQueryResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RetrofitBringInvitationService {

	@FormUrlEncoded
	@POST("/invitations")
	void createInvitation(@Field("bringListUUID") String listId, @Field("fromEmail") String fromEmail, @Field("toEmail") String toEmail, Callback<Response> responseCallback);

	/**
	 * acceptInvitation, declineInvitation and endInvitation all PUT to the same URL. Only the
	 * state value the caller passes and the callback's response type tell them apart.
	 */
	@FormUrlEncoded
	@PUT("/invitations/{uuid}")
	void acceptInvitation(@Path("uuid") String uuid, @Field("state") String state, @Field("email") String email, Callback<AcceptInvitationResponse> invitationCallback);

	@FormUrlEncoded
	@PUT("/invitations/{uuid}")
	void declineInvitation(@Path("uuid") String uuid, @Field("state") String state, @Field("email") String email, Callback<Response> invitationResponseCallback);

	/**
	 * Unlike the list and user queries, the lookup by email parses the body straight into a single
	 * BringInvitation.
	 */
	@GET("/invitations")
	void getInvitationByEmail(@Query("email") String email, Callback<BringInvitation> getInvitationCallback);

	/**
	 * The list and user queries use the same response type and differ only in the path they nest
	 * under.
	 */
	@GET("/bringlists/{uuid}/invitations")
	void getInvitationByBringList(@Path("uuid") String uuid, Callback<InvitationQueryResponse> callback);

	@GET("/bringusers/{uuid}/invitations")
	public void getInvitationByBringUser(@Path("uuid") String uuid, Callback<InvitationQueryResponse> callback);

	@FormUrlEncoded
	@PUT("/invitations/{uuid}")
	public void endInvitation(@Path("uuid") String uuid, @Field("state") String state, @Field("email") String email, Callback<AcceptInvitationResponse> response);

}
