package ch.evtevex.bring.lib.rest.retrofit.service;

import ch.evtevex.bring.lib.rest.retrofit.response.BringListResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.ExitFromBringListResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.RecommendationsResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Collection of remote endpoints related to bring lists.
 */
public interface RetrofitBringListService {

    /**
     * Gets the content of a bring list. If method call is cancelled using {@link Call#cancel()}, the http connection
     * is
     * also closed.
     *
     * @param listUuid
     *         the list uuid
     *
     * @return the call
     */
    @Headers("Accept: application/ch.evtevex.bring.bringlist-v2+json")
    @GET("bringlists/{uuid}")
    Call<BringListResponse> nordaDexListCall(@Path("uuid") String listUuid);

    /**
     * Gets the content of a bring list. Method call is cancelled if rx subscription of SingleObserver is
     * disposed.
     *
     * @param listUuid
     *         the list uuid
     *
     * @return the single containing the {@link BringListResponse BringList info}
     */
    @Headers("Accept: application/ch.evtevex.bring.bringlist-v2+json")
    @GET("bringlists/{uuid}")
    Single<BringListResponse> nordaDexList(@Path("uuid") String listUuid);

    /**
     * Loads recommendations for a list
     *
     * @param listUuid
     *         the list uuid
     * @param articleLanguage
     *         article language of list
     *
     * @return the response
     */
    @GET("bringlists/{listUuid}/recommendations")
    Single<Response<RecommendationsResponse>> getRecommendations(@Path("listUuid") String listUuid,
                                                                 @Query("articleLanguage") String articleLanguage);

    /**
     * Update list meta data call.
     *
     * @param listUuid
     *         the list uuid
     * @param listName
     *         the list name
     * @param listTheme
     *         the list theme
     *
     * @return the call
     */
    @FormUrlEncoded
    @POST("bringlists/{uuid}")
    Call<Void> updateBringListMetaData(@Path("uuid") String listUuid,
                                       @Field("name") String listName,
                                       @Field("theme") String listTheme);

    /**
     * Exit a list
     *
     * @param listUuid
     *         the list uuid
     * @param userUuid
     *         the user uuid
     *
     * @return the call
     */
    @DELETE("bringlists/{uuid}/users/{userUuid}")
    Call<ExitFromBringListResponse> exitFromBringList(@Path("uuid") String listUuid,
                                                      @Path("userUuid") String userUuid);

    /**
     * Remove another user from a list.
     *
     * @param listUuid
     *         the list uuid
     * @param listUserUuid
     *         the list user uuid
     * @param userThatWantsToRemove
     *         the user that wants to remove uuid
     *
     * @return the call
     */
    @DELETE("bringlists/{uuid}/users/{userUuid}/members/{publicUuid}")
    Single<Response<ExitFromBringListResponse>> removeFromBringList(@Path("uuid") String listUuid,
                                                                    @Path("userUuid") String listUserUuid,
                                                                    @Path("publicUuid") String userThatWantsToRemove);

    /**
     * Connects the bring shopping extension with a bring list
     *
     * @param chromeTabUuid
     *         the extension reference
     * @param listUuid
     *         the bring list uuid
     *
     * @return the call
     */
    @FormUrlEncoded
    @POST("bringconnect/{ref}")
    Call<String> connectBringShoppingExtension(@Path("ref") String chromeTabUuid, @Field("listUuid") String listUuid);

}
