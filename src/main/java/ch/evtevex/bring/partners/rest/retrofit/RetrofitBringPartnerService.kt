/*
 * Declares the Retrofit endpoints for a Bring user's partner links: listing partners, listing
 * Google list linkings, and linking or unlinking one Bring list. Every call returns a Single of
 * the raw Response, so a non-2xx reply is still emitted as a value. Callers must therefore check
 * the HTTP status and body themselves.
 */
package ch.evtevex.bring.partners.rest.retrofit

import ch.evtevex.bring.partners.rest.retrofit.response.BringLinkedPartnerListsResponse
import ch.evtevex.bring.partners.rest.retrofit.response.BringLinkedPartnersResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitBringPartnerService {

    @GET("v1/bringusers/{bringUserUuid}/partners/")
    fun getAllPartners(@Path("bringUserUuid") bringUserUuid: String): Single<Response<BringLinkedPartnersResponse>>

    @GET("v1/bringusers/{bringUserUuid}/partners/google/lists/")
    fun getGoogleAssistantListLinkings(
        @Path("bringUserUuid") bringUserUuid: String): Single<Response<BringLinkedPartnerListsResponse>>

    /**
     * Both UUIDs go into the path, while partnerListId is sent as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("v1/bringusers/{bringUserUuid}/partners/google/lists/{bringListUuid}")
    fun linkBringListToAssistantList(
        @Path("bringUserUuid") bringUserUuid: String,
        @Path("bringListUuid") bringListUuid: String,
        @Field("partnerListId") partnerListId: String): Single<Response<BringLinkedPartnerListsResponse>>

    /**
     * Unlinking returns the same lists response type as linking, which carries both the linked and
     * not-linked partner lists.
     */
    @DELETE("v1/bringusers/{bringUserUuid}/partners/google/lists/{bringListUuid}")
    fun unlinkList(
        @Path("bringUserUuid") bringUserUuid: String,
        @Path("bringListUuid") bringListUuid: String): Single<Response<BringLinkedPartnerListsResponse>>
}
