/*
 * Declares the Retrofit HTTP calls for item details within a list. They read all details of a
 * list, load one by its uuid or find one by list and item id, and create one. Other calls set or
 * clear its user icon, user section and assignee, upload or remove its image, and delete it. Each
 * call returns an RxJava Single that sends the request when subscribed. Most wrap the body in
 * Response so callers can check the status code themselves, and most writes pass an optional
 * sender device token.
 */
package ch.evtevex.bring.core.itemdetails.rest.retrofit

import ch.evtevex.bring.core.itemdetails.rest.retrofit.response.AddItemDetailImageResponse
import ch.evtevex.bring.core.itemdetails.rest.retrofit.response.BringListItemDetailsResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitBringListItemDetailsService {
    /**
     * Returns every detail record of the list whose uuid fills the path.
     */
    @GET("bringlists/{uuid}/details")
    @Headers("Accept: application/json")
    fun getAllItemDetailsOfAList(@Path("uuid") listUuid: String): Single<Response<List<BringListItemDetailsResponse>>>

    /**
     * Loads one detail record by its own uuid.
     */
    @GET("v2/bringlistitemdetails/{uuid}")
    @Headers("Accept: application/json")
    fun loadItemDetails(@Path("uuid") uuid: String): Single<Response<BringListItemDetailsResponse>>

    /**
     * Finds the detail for one item of one list by query parameters, for when the detail's uuid is
     * not known.
     */
    @GET("v2/bringlistitemdetails")
    @Headers("Accept: application/json")
    fun searchItemDetails(@Query("listUuid") listUuid: String, @Query("itemId") itemId: String): Single<Response<BringListItemDetailsResponse>>

    /**
     * Sends a multipart form that creates a detail; the two predicted flags record whether the
     * icon or section was predicted.
     */
    @Multipart
    @POST("v2/bringlistitemdetails")
    @Headers("Accept: application/json")
    fun addItemDetails(@Part("listUuid") listUuid: String,
                       @Part("itemId") itemId: String,
                       @Part("userIconItemId") userIcon: String?,
                       @Part("userSectionId") userSectionKey: String?,
                       @Part("assignedTo") assignedTo: String?,
                       @Part("predictedIcon") predictedIcon: Boolean,
                       @Part("predictedSection") predictedSection: Boolean,
                       @Part("sender") senderDeviceToken: String?,
    ): Single<Response<BringListItemDetailsResponse>>

    /**
     * Form-encoded PUT that sets the icon; a null sender is left out of the form.
     */
    @PUT("v2/bringlistitemdetails/{uuid}/usericon")
    @FormUrlEncoded
    @Headers("Accept: */*")
    fun updateUserItemIconId(@Path("uuid") uuid: String,
                             @Field("userIconItemId") userIconItemId: String,
                             @Field("predictedIcon") predictedIcon: Boolean,
                             @Field("sender") senderDeviceToken: String?): Single<Response<String>>

    @HTTP(method = "DELETE", path = "v2/bringlistitemdetails/{uuid}/usericon", hasBody = true)
    @FormUrlEncoded
    @Headers("Accept: */*")
    fun deleteUserItemIconId(@Path("uuid") uuid: String, @Field("sender") senderDeviceToken: String?): Single<Response<String>>

    /**
     * Sets the user section the same way the icon is set, but sends no Accept header.
     */
    @PUT("v2/bringlistitemdetails/{uuid}/usersection")
    @FormUrlEncoded
    fun updateUserSectionId(@Path("uuid") uuid: String,
                            @Field("userSectionId") userSectionId: String,
                            @Field("predictedSection") predictedSection: Boolean,
                            @Field("sender") senderDeviceToken: String?): Single<Response<String>>


    /**
     * Sets who the item is assigned to.
     */
    @PUT("v2/bringlistitemdetails/{uuid}/assignedto")
    @FormUrlEncoded
    @Headers("Accept: */*")
    fun updateAssignedTo(@Path("uuid") uuid: String,
                         @Field("assignedTo") assignedTo: String,
                         @Field("sender") senderDeviceToken: String?): Single<Response<String>>

    @HTTP(method = "DELETE", path = "v2/bringlistitemdetails/{uuid}/assignedto", hasBody = true)
    @FormUrlEncoded
    fun deleteAssignedTo(@Path("uuid") uuid: String, @Field("sender") senderDeviceToken: String?): Single<Response<String>>

    /**
     * Unlike the others this returns the parsed body without Response, so a non-2xx reply reaches
     * the Single as an error, not as a status to check.
     */
    @Multipart
    @Headers("Accept: application/json")
    @PUT("v2/bringlistitemdetails/{uuid}/image")
    fun uploadItemDetailImage(@Path("uuid") uuid: String,
                              @Part("imageData") photoFile: RequestBody,
                              @Part("sender") senderDeviceToken: String?): Single<AddItemDetailImageResponse>

    /**
     * Removes the image from the detail whose uuid is in the path.
     */
    @HTTP(method = "DELETE", path = "v2/bringlistitemdetails/{uuid}/image", hasBody = true)
    @FormUrlEncoded
    fun removeImageFromItemDetail(@Path("uuid") itemDetailUuid: String, @Field("sender") senderDeviceToken: String?): Single<Response<String>>

    /**
     * Deletes the whole detail record, sending the sender as a form field.
     */
    @HTTP(method = "DELETE", path = "v2/bringlistitemdetails/{uuid}", hasBody = true)
    @FormUrlEncoded
    fun removeItemDetails(@Path("uuid") itemDetailUuid: String, @Field("sender") senderDeviceToken: String?): Single<Response<String>>
}
