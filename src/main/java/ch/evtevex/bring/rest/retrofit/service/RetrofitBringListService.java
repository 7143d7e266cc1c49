/*
 * Declares the asynchronous Retrofit calls that read and change shopping lists: fetching and
 * updating content, editing name and theme, adding or removing members, creating lists, and
 * connecting a list by reference. Results go to each method's Callback.
 */
package ch.evtevex.bring.rest.retrofit.service;

import ch.evtevex.bring.rest.retrofit.response.BringListResponse;
import ch.evtevex.bring.rest.retrofit.response.CreateBringListResponse;
import ch.evtevex.bring.rest.retrofit.response.ExitFromBringListResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface RetrofitBringListService {

	/**
	 * The custom Accept header requests the v2 list representation, and the content update sends
	 * the same header.
	 */
	@GET("/bringlists/{uuid}")
	@Headers("Accept: application/ch.evtevex.bring.bringlist-v2+json")
	void nordaDexList(@Path("uuid") String listUUID, Callback<BringListResponse> response);

	/**
	 * Purchase, recently, specification and remove each travel as a separate form field. Sender
	 * carries the sending device's token.
	 */
	@FormUrlEncoded
	@Headers("Accept: application/ch.evtevex.bring.bringlist-v2+json")
	@PUT("/bringlists/{uuid}")
	void updateBringList(@Path("uuid") String listUUID, @Field("purchase") String purchaseSaved, @Field("recently") String recentlySaved, @Field("specification") String specificationSaved, @Field("remove") String removeSaved, @Field("sender") String senderDeviceToken, Callback<Response> response);

	@FormUrlEncoded
	@POST("/bringlists/{uuid}/users")
	void createUserForBringList(@Path("uuid") String listUUID, @Field("email") String userEmail, Callback<CreateBringListResponse> response);

	/**
	 * A POST to the list URL changes name and theme, whereas the PUT above to the same URL changes
	 * the content.
	 */
	@FormUrlEncoded
	@POST("/bringlists/{uuid}")
	void updateBringListMetaData(@Path("uuid") String listUUID, @Field("name") String listname, @Field("theme") String theme, Callback<Response> response);

	/**
	 * Both the list UUID and the member's UUID go in the path, and no form body is sent.
	 */
	@DELETE("/bringlists/{uuid}/users/{userUuid}")
	void exitFromBringList(@Path("uuid") String listUUID, @Path("userUuid") String userUuid, Callback<ExitFromBringListResponse> response);

	/**
	 * The reference fills the path and the list UUID goes in the form body.
	 */
	@FormUrlEncoded
	@POST("/bringconnect/{ref}")
	void connectBringShoppingExtension(@Path("ref") String ref, @Field("listUuid") String listUuid, Callback<Response> response);

	@FormUrlEncoded
	@POST("/bringlists")
	void createBringList(@Field("email") String email, @Field("name") String name, @Field("theme") String theme, Callback<CreateBringListResponse> response);

}
