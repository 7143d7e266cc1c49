/*
 * Retrofit endpoints for invitation links, each returning an Rx Single of the full Response so
 * callers can check the HTTP status. A link is created from a JSON body, then sender and recipient
 * acceptances are posted as form fields to paths keyed by the invitation's UUID.
 */
package ch.evtevex.bring.misc.appinvites.rest

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringAppInvitationLinkService {

    /**
     * Lists the given user's invitations whose sender reward is not yet accepted.
     */
    @Headers("Accept: application/json")
    @GET("v2/bringusers/{userUuid}/appinvitations")
    fun getNotAcceptedSenderRewards(@Path("userUuid") userUuid: String): Single<Response<BringAppInvitationLinksResponse>>

    /**
     * Form-encoded, so the sender UUID is sent as a form field rather than JSON.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v2/bringappinvitations/{appInvitationUuid}/sender")
    fun senderAcceptAppInvitationLink(
        @Path("appInvitationUuid") appInvitationUuid: String,
        @Field("senderUserUuid") senderUserUuid: String
    ): Single<Response<BringAppInvitationSenderAcceptedResponse>>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v2/bringappinvitations/{appInvitationUuid}/recipients")
    fun recipientAcceptAppInvitationLink(
        @Path("appInvitationUuid") appInvitationUuid: String,
        @Field("recipientUserUuid") recipientUserUuid: String
    ): Single<Response<BringAppInvitationRecipientAcceptedResponse>>

    /**
     * The request is serialized as a JSON body; the trailing slash is part of the path.
     */
    @Headers("Accept: application/json")
    @POST("v2/bringappinvitations/")
    fun createAppInvitationLink(@Body request: BringAppInvitationRequest): Single<Response<BringCreateAppInvitationResponse>>

}
