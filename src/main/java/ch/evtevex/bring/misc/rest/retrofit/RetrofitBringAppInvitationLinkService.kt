/*
 * Declares the Retrofit endpoints for app invitation links: creating one for a sender, listing a
 * user's invitations, and recording acceptance by the sender or by a recipient. Each call yields a
 * Single of the raw Retrofit Response. Non-success HTTP statuses therefore arrive as values the
 * caller must check, while network failures still arrive as errors.
 */
package ch.evtevex.bring.misc.rest.retrofit

import ch.evtevex.bring.misc.rest.retrofit.response.BringAppInvitationLinksResponse
import ch.evtevex.bring.misc.rest.retrofit.response.BringAppInvitationRecipiendAcceptedResponse
import ch.evtevex.bring.misc.rest.retrofit.response.BringAppInvitationSenderAcceptedResponse
import ch.evtevex.bring.misc.rest.retrofit.response.BringCreateAppInvitationResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringAppInvitationLinkService {
    /**
     * All four arguments travel as form fields, and the body parses into the new invitation's uuid
     * and shareLink.
     */
    @FormUrlEncoded
    @POST("v2/bringappinvitations/")
    fun createAppInvitationLink(
        @Field("senderUserUuid") senderUserUuid: String,
        @Field("senderRewardLink") senderRewardLink: String,
        @Field("recipientRewardLink") recipientRewardLink: String,
        @Field("channel") channel: String
    ): Single<Response<BringCreateAppInvitationResponse>>

    /**
     * The user uuid goes into the path, and the body parses into the sent list.
     */
    @GET("v2/bringusers/{userUuid}/appinvitations")
    fun getNotAcceptedSenderRewards(@Path("userUuid") userUuid: String): Single<Response<BringAppInvitationLinksResponse>>

    /**
     * The invitation uuid fills the path and the sender uuid goes in the form body.
     */
    @FormUrlEncoded
    @POST("v2/bringappinvitations/{appInvitationUuid}/sender")
    fun senderAcceptAppInvitationLink(
        @Path("appInvitationUuid") appInvitationUuid: String,
        @Field("senderUserUuid") senderUserUuid: String
    ): Single<Response<BringAppInvitationSenderAcceptedResponse>>

    /**
     * Same shape as the sender call, but posts to the recipients path with a recipient uuid.
     */
    @FormUrlEncoded
    @POST("v2/bringappinvitations/{appInvitationUuid}/recipients")
    fun recipientAcceptAppInvitationLink(
        @Path("appInvitationUuid") appInvitationUuid: String,
        @Field("recipientUserUuid") recipientUserUuid: String
    ): Single<Response<BringAppInvitationRecipiendAcceptedResponse>>
}
