/*
 * Declares the HTTP calls for recipe templates, which Retrofit turns into a working client, each
 * returning an RxJava Single that emits one response or an error. Create sends the template either
 * as a JSON body or as a multipart part with an image. Update always sends multipart, with or
 * without an image. The delete calls return the raw Response, so the caller can check the status
 * without reading a body.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.service;

import ch.evtevex.bring.inspirations.model.template.BringTemplateContent;
import ch.evtevex.bring.inspirations.rest.retrofit.requests.StoreTemplateContentRequest;
import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationContentResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitBringTemplateService {

    @POST("v2/bringtemplates/")
    Single<BringInspirationContentResponse.BringInspirationTemplateResponse> storeTemplateContent(@Body StoreTemplateContentRequest templateContentRequest);

    /**
     * Uses the same path as the JSON overload, but sends the template and the image as separate
     * multipart parts named template and templateImage.
     */
    @Multipart
    @POST("v2/bringtemplates/")
    Single<BringInspirationContentResponse.BringInspirationTemplateResponse> storeTemplateContent(@Part("template") StoreTemplateContentRequest templateContentRequest, @Part("templateImage") RequestBody imageBody);

    /**
     * Sent as multipart even without an image, so the server gets the template under the same part
     * name as in updateTemplateWithImage.
     */
    @Multipart
    @PUT("v2/bringtemplates/{templateUuid}")
    Single<BringInspirationContentResponse.BringInspirationTemplateResponse> updateTemplate(@Path("templateUuid") String templateUuid, @Part("template") StoreTemplateContentRequest request);

    @Multipart
    @PUT("v2/bringtemplates/{templateUuid}")
    Single<BringInspirationContentResponse.BringInspirationTemplateResponse> updateTemplateWithImage(@Path("templateUuid") String templateUuid, @Part("template") StoreTemplateContentRequest request, @Part("templateImage") RequestBody image);

    /**
     * Returns the parsed content itself rather than the wrapper type the other calls use; Retrofit
     * sends the url as an encoded query parameter.
     */
    @GET("bringrecipes/parser")
    Single<BringTemplateContent> parseRecipeUrl(@Query("url") String url);

    @GET("v2/bringtemplates/{templateUuid}")
    Single<BringInspirationContentResponse.BringInspirationTemplateResponse> getTemplate(@Path("templateUuid") String templateUuid);

    /**
     * Removes only the template's image and leaves the template itself in place.
     */
    @DELETE("v2/bringtemplates/{templateUuid}/image")
    Single<Response<Void>> deleteUserTemplateImage(@Path("templateUuid") String templateUuid);

    @DELETE("v2/bringtemplates/{templateUuid}")
    Single<Response<Void>> deleteTemplate(@Path("templateUuid") String templateUuid);

}
