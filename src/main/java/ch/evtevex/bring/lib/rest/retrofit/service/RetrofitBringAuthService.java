/*
 * Declares the HTTP API's authentication endpoints as Retrofit methods whose relative paths
 * resolve against the base URL of the Retrofit instance that creates this interface. Most methods
 * return an RxJava Single, which sends the request when subscribed. retrieveNewAccessToken returns
 * a Call, which the refresh service executes synchronously. Methods marked @FormUrlEncoded send
 * their @Field arguments as a form body, and doesUserExist sends the email as a query parameter.
 */
package ch.evtevex.bring.lib.rest.retrofit.service;

import ch.evtevex.bring.lib.rest.retrofit.response.BringLoginResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringMigrateToSecureApiResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringUserCreatedResponse;
import ch.evtevex.bring.security.account.rest.response.RefreshResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitBringAuthService {

	@FormUrlEncoded
	@POST("v2/bringauth")
	Single<BringLoginResponse> login(@Field("email") String email, @Field("password") String password, @Field("currentListUuid") String currentListUuid);

	@FormUrlEncoded
	@POST("v2/bringauth/magiclogin")
	Single<BringLoginResponse> magicLogin(@Field("code") String code);

	@FormUrlEncoded
	@POST("v2/bringauth/signup")
	Single<BringUserCreatedResponse> signUp(@Field("email") String email);

	/**
	 * Has no parameters, so the POST is sent without any form fields.
	 */
	@POST("v2/bringauth/signupanonym")
	Single<BringUserCreatedResponse> signUpAnonym();

	/**
	 * Wrapping the body in Response makes the Single emit non-2xx replies as values, so the caller
	 * can inspect the status and error body instead of receiving an HttpException.
	 */
	@FormUrlEncoded
	@POST("v2/bringauth/socialsignin")
	Single<Response<BringLoginResponse>> socialSignIn(@Field("authToken") String authToken, @Field("authProvider") String authProvider, @Field("fastlane") boolean fastlane, @Field("currentUserUuid") String currentUserUuid);

	/**
	 * The body is typed Void, so only the HTTP status in the Response carries the answer.
	 */
	@GET("bringusers")
	Single<Response<Void>> doesUserExist(@Query("email") String email);

	/**
	 * The refresh service passes "refresh_token" as grant_type. Returning Call allows a blocking
	 * execute() instead of subscribing.
	 */
	@FormUrlEncoded
	@POST("v2/bringauth/token")
	Call<RefreshResponse> retrieveNewAccessToken(@Field("grant_type") String grant_type, @Field("refresh_token") String refresh_token);

	@FormUrlEncoded
	@POST("v2/bringauth/migrate")
	Single<BringMigrateToSecureApiResponse> migrateFromV1(@Field("userUuid") String userUuid);
}
