/*
 * Declares the asynchronous Retrofit calls for user accounts and the data linked to them: sign-up,
 * password and anonymous login, profile updates, the user's lists, products, gifts, purchases,
 * features and profile data. Form endpoints send plain string fields, while updateUser sends a
 * multipart body so a photo can travel alongside name and email. Each method hands its parsed
 * result or raw Response to the Callback.
 */
package ch.evtevex.bring.rest.retrofit.service;

import ch.evtevex.bring.model.BringUser;
import ch.evtevex.bring.rest.retrofit.response.BringFeaturesResponse;
import ch.evtevex.bring.rest.retrofit.response.BringGiftsResponse;
import ch.evtevex.bring.rest.retrofit.response.BringProductsResponse;
import ch.evtevex.bring.rest.retrofit.response.BringUserCreatedResponse;
import ch.evtevex.bring.rest.retrofit.response.BringUserListsResponse;
import ch.evtevex.bring.rest.retrofit.response.BringUsersResponse;
import ch.evtevex.bring.rest.retrofit.response.CreateBringListResponse;
import ch.evtevex.bring.rest.retrofit.response.LoginResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedString;

public interface RetrofitBringUserService {

	@FormUrlEncoded
	@POST("/bringusers")
	void createUser(@Field("email") String email, Callback<BringUserCreatedResponse> response);

	/**
	 * Login posts to the v2 auth path and also sends the current list UUID. Both login calls
	 * answer with a LoginResponse.
	 */
	@FormUrlEncoded
	@POST("/v2/bringauth")
	void login(@Field("email") String email, @Field("password") String password, @Field("currentListUuid") String currentListUuid, Callback<LoginResponse> response);

	/**
	 * Anonymous login is a GET under the list path that sends only the list UUID as a query
	 * parameter.
	 */
	@GET("/bringlists/anonymouslogin")
	void anonymousLogin(@Query("listUuid") String listUuid, Callback<LoginResponse> response);

	/**
	 * completeRegistration is a form PUT on the user URL that sends only the email and answers
	 * with the same response type as createUser.
	 */
	@FormUrlEncoded
	@PUT("/bringusers/{uuid}")
	void completeRegistration(@Path("uuid") String userId, @Field("email") String email, Callback<BringUserCreatedResponse> response);

	/**
	 * Each multipart part is typed: name and email as TypedString, and the photo as
	 * TypedByteArray.
	 */
	@POST("/bringusers/{uuid}")
	@Multipart
	void updateUser(@Path("uuid") String userId, @Part("name") TypedString name, @Part("email") TypedString typedString, @Part("photo") TypedByteArray byteArray, Callback<BringUser> response);

	/**
	 * Returns a raw Response, so the caller must read the status or body itself to learn the
	 * answer.
	 */
	@GET("/bringusers")
	void doesUserExist(@Query("email") String email, Callback<Response> response);

	/**
	 * Lists are created here nested under the user, while the list service posts the email to the
	 * list collection instead. Both answer with CreateBringListResponse.
	 */
	@POST("/bringusers/{uuid}/lists")
	@FormUrlEncoded
	void createUserBringList(@Path("uuid") String userId, @Field("name") String listName, @Field("theme") String listTheme, Callback<CreateBringListResponse> response);

	@GET("/bringproducts")
	void loadAllProducts(Callback<BringProductsResponse> response);

	@GET("/bringusers/{uuid}/lists")
	void loadListsForUser(@Path("uuid") String userId, Callback<BringUserListsResponse> response);

	@GET("/bringgifts")
	void loadGiftsForEmail(@Query("email") String email, Callback<BringGiftsResponse> response);

	@FormUrlEncoded
	@PUT("/bringgifts/{uuid}")
	void redeemGift(@Path("uuid") String gift, @Field("recipient") String email, Callback<Response> response);

	/**
	 * Purchase data and sale system are passed through as strings, and recipientEmail is a field
	 * separate from the user UUID in the path.
	 */
	@FormUrlEncoded
	@POST("/bringusers/{uuid}/purchases")
	void purchase(@Path("uuid") String userId, @Field("productId") String productid, @Field("orderId") String orderId, @Field("purchaseData") String purchaseData, @Field("recipientEmail") String recipientEmail, @Field("saleSystem") String saleSystem, Callback<Response> response);

	@FormUrlEncoded
	@POST("/bringusers/passwords")
	void resendPassword(@Field("email") String email, Callback<Response> response);

	@GET("/bringusers/{uuid}/features")
	void loadFeaturesForUser(@Path("uuid") String userId, Callback<BringFeaturesResponse> response);

	@GET("/bringusers/profiles/{uuid}")
	void loadUserForUuid(@Path("uuid") String uuid, Callback<BringUser> response);

	@FormUrlEncoded
	@POST("/bringusers/{uuid}/password")
	void updateUserPassword(@Path("uuid") String uuid, @Field("password") String password, Callback<Response> response);

	@GET("/bringlists/{uuid}/users")
	void loadUsersForList(@Path("uuid") String uuid, Callback<BringUsersResponse> response);

	/**
	 * The picture comes back as a raw Response, so the caller reads its bytes from the body.
	 */
	@GET("/bringusers/profilepictures/{uuid}")
	void loadProfilePictureForUuid(@Path("uuid") String uuid, Callback<Response> response);

}
