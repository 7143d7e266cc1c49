package ch.evtevex.bring.lib.rest.retrofit.service;

import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.rest.retrofit.response.BringFeaturesResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringGiftsResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringProductsResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringUserCreatedResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringUserListsResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringUsersResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.CreateBringListResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.LoginResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Collection of remote endpoints related to basic user actions or the ones used in our native app.
 */
public interface RetrofitBringUserService {

	/**
	 * User login URL.
	 *
	 * @param email
	 * 		the email
	 * @param password
	 * 		the password
	 * @param listUuidMostRecentlyUsed
	 * 		the current list uuid
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@POST("v2/bringauth")
	Call<LoginResponse> login(@Field("email") String email,
	                          @Field("password") String password,
	                          @Field("currentListUuid") String listUuidMostRecentlyUsed);

	/**
	 * Registers a user.
	 *
	 * @param userUuid
	 * 		the user uuid
	 * @param email
	 * 		the email
	 *
	 * @return the single containing the {@link BringUserCreatedResponse user creation info}
	 */
	@FormUrlEncoded
	@PUT("v2/bringusers/{userUuid}")
	Single<BringUserCreatedResponse> completeSignUp(@Path("userUuid") String userUuid,
	                                                @Field("email") String email);

	/**
	 * Completes the registration of a user.
	 *
	 * @param userUuid
	 * 		the user uuid
	 * @param email
	 * 		the user email
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@PUT("bringusers/{uuid}")
	Single<BringUserCreatedResponse> completeRegistration(@Path("uuid") String userUuid,
	                                                      @Field("email") String email);

    /**
     * Send magic link to user.
     *
     * @param email the email.
     *
     * @return the call
     */
	@POST("bringusers/magiclink")
	@FormUrlEncoded
	Single<Response<Void>> sendMagicLink(@Field("email") String email);

	/**
	 * Sends list user's password to her email address.
	 *
	 * @param email
	 * 		the user email
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@POST("bringusers/passwords")
	Call<Void> resendPassword(@Field("email") String email);

	/**
	 * Updates list user password.
	 *
	 * @param uuid
	 * 		the list user uuid
	 * @param password
	 * 		the new password
	 *
	 * @return the call
	 */
	@FormUrlEncoded
	@POST("bringusers/{uuid}/password")
	Call<Void> updateUserPassword(@Path("uuid") String uuid, @Field("password") String password);

	/**
	 * Updates multiple fields for a user.
	 *
	 * @param userUuid
	 * 		the user uuid
	 * @param userName
	 * 		the user name
	 * @param userEmail
	 * 		the user email
	 * @param userPhoto
	 * 		the user photo
	 *
	 * @return the call
	 */
	@Multipart
	@POST("bringusers/{uuid}")
	Call<BringUser> updateUser(@Path("uuid") String userUuid,
	                           @Part("name") String userName,
	                           @Part("email") String userEmail,
	                           @Part("photo") RequestBody userPhoto);

	/**
	 * Logs in anonymously for a list.
	 *
	 * @param listUuid
	 * 		the list uuid
	 *
	 * @return an {@link LoginResponse}
	 */
	@GET("bringlists/anonymouslogin")
	Call<LoginResponse> anonymousLogin(@Query("listUuid") String listUuid);

	/**
	 * Creates a list for a user that's already logged in.
	 *
	 * @param userUuid
	 * 		the user uuid
	 * @param listName
	 * 		the list name
	 * @param listTheme
	 * 		the list theme
	 *
	 * @return a {@link CreateBringListResponse single} for the call
	 */
	@FormUrlEncoded
	@POST("bringusers/{uuid}/lists")
	Single<CreateBringListResponse> createUserBringList(@Path("uuid") String userUuid,
	                                               @Field("name") String listName,
	                                               @Field("theme") String listTheme);

	/**
	 * Loads lists associated to a user.
	 *
	 * @param userUuid
	 * 		the user uuid
	 *
	 * @return the call
	 */
	@GET("bringusers/{uuid}/lists")
	Call<BringUserListsResponse> loadListsForUser(@Path("uuid") String userUuid);

	/**
	 * Loads lists associated to a user.
	 *
	 * @param userUuid the user uuid
	 *
	 * @return the single containing the {@link BringUserListsResponse User's Bring Lists info}
	 */
	@GET("bringusers/{uuid}/lists")
	Single<BringUserListsResponse> loadListsForUser$(@Path("uuid") String userUuid);

	/**
	 * Loads user information for all users associated to a list.
	 *
	 * @param listUuid
	 * 		the list uuid
	 *
	 * @return the call
	 */
	@GET("bringlists/{uuid}/users")
	Single<BringUsersResponse> loadUsersForList(@Path("uuid") String listUuid);

	/**
	 * Load features for user.
	 *
	 * @param userUuid the user uuid
	 *
	 * @return the single containing the {@link BringFeaturesResponse User's Bring Features info}
	 */
	@GET("bringusers/{uuid}/features")
	Single<BringFeaturesResponse> loadFeaturesForUser(@Path("uuid") String userUuid);

	/**
	 * Registers a purchase for a user.
	 *
	 * @param userUuid
	 * 		the user uuid
	 * @param productSku
	 * 		the product sku
	 * @param paymentTransactionIdentifier
	 * 		the payment transaction identifier
	 * @param paymentReceiptData
	 * 		the payment receipt data
	 * @param recipientEmailAddress
	 * 		the recipient email address
	 * @param purchaseSource
	 * 			the purchase source
	 *
	 * @return the response
	 */
	@POST("bringusers/{uuid}/purchases")
	@FormUrlEncoded
	Single<Response<Void>> purchase(@Path("uuid") String userUuid,
	                            @Field("productId") String productSku,
	                            @Field("orderId") String paymentTransactionIdentifier,
	                            @Field("purchaseData") String paymentReceiptData,
	                            @Field("recipientEmail") String recipientEmailAddress,
	                            @Field("saleSystem") String purchaseSource);

	/**
	 * Loads the user profile picture.
	 *
	 * @param uuid
	 * 		user uuid
	 *
	 * @return the body
	 */
	@GET("bringusers/profilepictures/{uuid}")
	Call<ResponseBody> loadProfilePictureForUuid(@Path("uuid") String uuid);

	/**
	 * Gets gift for email.
	 *
	 * @param email
	 * 		the email
	 *
	 * @return the call
	 */
	@GET("bringgifts")
	Call<BringGiftsResponse> loadGiftsForEmail(@Query("email") String email);

	/**
	 * Load all products.
	 *
	 * @return the call
	 */
	@GET("bringproducts")
	Call<BringProductsResponse> loadAllProducts();

	/**
	 * Marks a gift as already used.
	 *
	 * @param giftUuid
	 * 		the gift uuid
	 * @param usedForUserWithEmail
	 * 		the used for user with email
	 *
	 * @return the call
	 */
	@PUT("bringgifts/{uuid}")
	@FormUrlEncoded
	Call<Void> redeemGift(@Path("uuid") String giftUuid, @Field("recipient") String usedForUserWithEmail);
}
