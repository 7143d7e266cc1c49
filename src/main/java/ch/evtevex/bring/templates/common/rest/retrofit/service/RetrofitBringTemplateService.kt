/*
 * Declares the Retrofit endpoints for template records under v2/bringtemplates, plus a recipe
 * parser that turns a page URL into template content. Each call returns an RxJava Single holding
 * the raw Response, so HTTP error codes arrive as unsuccessful responses rather than stream
 * errors, while network failures still end in onError. Storing has a multipart overload that
 * carries an image and a JSON-body overload without one.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.service

import ch.evtevex.bring.templates.common.rest.retrofit.common.BringTemplateContentPayload
import ch.evtevex.bring.templates.common.rest.retrofit.requests.StoreTemplateContentRequest
import ch.evtevex.bring.templates.common.rest.retrofit.responses.BringTemplateResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitBringTemplateService {
    @Headers("Accept: application/json")
    @GET("v2/bringtemplates/{templateUuid}")
    fun getTemplate(@Path("templateUuid") templateUUID: String): Single<Response<BringTemplateResponse>>

    // recipes
    @Headers("Accept: application/json")
    @GET("bringrecipes/parser")
    fun parseRecipeUrl(@Query("url") url: String): Single<Response<BringTemplateContentPayload>>

    /**
     * In this multipart overload the request is sent as the part named template and the image as
     * templateImage, and the reply is read as a String.
     */
    @Multipart
    @POST("v2/bringtemplates/")
    fun storeTemplateContent(@Part("template") template: StoreTemplateContentRequest, @Part("templateImage") templateImage: RequestBody): Single<Response<String>>

    /**
     * The JSON-body overload parses its reply into a BringTemplateResponse.
     */
    @Headers("Accept: application/json")
    @POST("v2/bringtemplates/")
    fun storeTemplateContent(@Body storeTemplateContentRequest: StoreTemplateContentRequest): Single<Response<BringTemplateResponse>>

    @DELETE("v2/bringtemplates/{templateUuid}")
    fun deleteTemplate(@Path("templateUuid") templateUuid: String): Single<Response<String>>

    @Multipart
    @PUT("v2/bringtemplates/{templateUuid}")
    fun updateTemplateWithImage(@Path("templateUuid") templateUuid: String, @Part("template") template: StoreTemplateContentRequest, @Part("templateImage") templateImage: RequestBody): Single<Response<String>>

    /**
     * This sends only the template part; an image is removed through deleteUserTemplateImage.
     */
    @Multipart
    @PUT("v2/bringtemplates/{templateUuid}")
    fun updateTemplate(@Path("templateUuid") templateUuid: String, @Part("template") template: StoreTemplateContentRequest): Single<Response<String>>

    @DELETE("v2/bringtemplates/{templateUuid}/image")
    fun deleteUserTemplateImage(@Path("templateUuid") templateUuid: String): Single<Response<String>>
}
