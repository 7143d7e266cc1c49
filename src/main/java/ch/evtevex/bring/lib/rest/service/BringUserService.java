/*
 * Calls the backend's user and auth endpoints and turns their responses into the app's model
 * objects. Most operations return RxJava Singles that map the raw response. The others enqueue a
 * Retrofit call with an anonymous RetrofitHandlerWithBringErrorCodes subclass that overrides
 * handleSuccessful, which leaves error delivery to that base handler and the caller's callback.
 * The sign-in and sign-up Singles subscribe on the io scheduler, while the remaining Singles run
 * wherever the caller subscribes. The only shared state is the stored user settings, which supply
 * the current email and user UUID, and one picture extractor.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.networking.retrofit.BringErrorCallback;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import android.support.annotation.NonNull;

import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringFeature;
import ch.evtevex.bring.lib.model.BringSignInResult;
import ch.evtevex.bring.lib.model.BringSignUpResult;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.model.UserExistenceResult;
import ch.evtevex.bring.lib.rest.retrofit.response.BringFeatureResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringLoginResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringUserListResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.BringUsersResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.LoginResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.ProfilePictureResponseExtractor;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserService;

import com.google.common.collect.Collections2;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Interacts with the Bring backend and does operations concerning a bring user.
 */
@Singleton
public class BringUserService {

	/**
	 * Read at call time rather than cached, so sendMagicLink and changePassword always use the
	 * values currently stored.
	 */
	private final BringUserSettings bringUserSettings;
	/**
	 * Created per service instance rather than injected. Only fetchProfilePicture uses it.
	 */
	private final ProfilePictureResponseExtractor responseExtractor;

	private final RetrofitBringUserService retrofitBringUserService;
	private final RetrofitBringAuthService retrofitBringAuthService;

	@Inject
	public BringUserService(
			BringUserSettings bringUserSettings,
			RetrofitBringUserService retrofitBringUserService,
			RetrofitBringAuthService retrofitBringAuthService
	) {
		this.bringUserSettings = bringUserSettings;
		this.responseExtractor = new ProfilePictureResponseExtractor();

		this.retrofitBringUserService = retrofitBringUserService;
		this.retrofitBringAuthService = retrofitBringAuthService;
	}

	/**
	 * Unwraps the response envelope to its user list. HTTP or network errors reach the subscriber
	 * as errors of the Single.
	 */
	Single<List<BringUser>> loadUsersForList(String listUUID) {
		return retrofitBringUserService
				.loadUsersForList(listUUID)
				.map(BringUsersResponse::getUsers);
	}

	/**
	 * Emits true for a 2xx status and false for any other HTTP status. A transport failure still
	 * ends the Single with an error, because only the response is mapped.
	 */
	public Single<Boolean> purchase(String itemName, String itemSpecification,
	                                            String itemId,
	                                            String listUUID, String uuid, String userLocale) {
		// the backend call takes the first two arguments in swapped order
		return retrofitBringUserService
				.purchase(itemSpecification, itemName, itemId, listUUID, uuid, userLocale)
				.map(Response::isSuccessful);
	}

	/**
	 * Classifies the outcome instead of failing. A 2xx response gives ExistingUser, 404 gives
	 * UnknownUser, and any other status (for example 400) gives InvalidEmail. Errors are also
	 * turned into results: an IOException gives NoInternet and anything else gives Failure.
	 */
	public Single<UserExistenceResult> doesUserExist(String email) {
		return retrofitBringAuthService
				.doesUserExist(email)
				.map(res -> {
					if (res.isSuccessful()) {
						return UserExistenceResult.ExistingUser.INSTANCE;
					} else if (res.code() == 404) {
						return UserExistenceResult.UnknownUser.INSTANCE;
					} else {
						return UserExistenceResult.InvalidEmail.INSTANCE;
					}
				})
				.onErrorReturn(t -> {
					if (t instanceof IOException) {
						return UserExistenceResult.NoInternet.INSTANCE;
					} else {
						return UserExistenceResult.Failure.INSTANCE;
					}
				});
	}

	/**
	 * Asynchronous. The callback fires later on whatever thread the enqueued call delivers on, and
	 * unsuccessful responses and failures are left to the base handler.
	 */
	public void fetchProfilePicture(String uuid, final OnFetchProfilePictureCallback callback) {
		retrofitBringUserService.loadProfilePictureForUuid(uuid).enqueue(
				new RetrofitHandlerWithBringErrorCodes<ResponseBody>(callback) {
					@Override
					protected void handleSuccessful(Call<ResponseBody> call, Response<ResponseBody> response, ResponseBody pictureResponse) {
						// If the body cannot be turned into bytes, the callback gets
						// EXTRACTING_BYTE_ARRAY_FAILED instead of onSuccess, so exactly one of the
						// two is called on this path.
						try {
							byte[] extractedPicture = responseExtractor.extractFromResponse(pictureResponse);
							callback.onSuccess(extractedPicture);
						} catch (BringServiceException e) {
							callback.onFailure(BringErrorCode.EXTRACTING_BYTE_ARRAY_FAILED);
						}
					}
				});
	}

	/**
	 * Sends to the email held in the settings at subscription time. The Single never emits false:
	 * a non-2xx status becomes an IllegalArgumentException error.
	 */
	public Single<Boolean> sendMagicLink() {
		return retrofitBringUserService.sendMagicLink(bringUserSettings.getEmail())
				.flatMap(response -> {
					if (response.isSuccessful()) {
						return Single.just(true);
					} else {
						return Single.error(new IllegalArgumentException("failed to send magic link"));
					}
				});
	}

	/**
	 * The token check in nordaDexSignInResult runs inside map, so an invalid token pair surfaces
	 * as an error of the Single rather than as a result.
	 */
	Single<BringSignInResult> magicLogin(String magicToken) {
		return retrofitBringAuthService
				.magicLogin(magicToken)
				.subscribeOn(Schedulers.io())
				.map(this::nordaDexSignInResult);
	}

	/**
	 * Same pipeline as magicLogin: the network call runs on the io scheduler, and each response
	 * goes through nordaDexSignInResult.
	 */
	Single<BringSignInResult> login(String email, String password, String encodedDeviceId) {
		return retrofitBringAuthService
				.login(email, password, encodedDeviceId)
				.subscribeOn(Schedulers.io())
				.map(this::nordaDexSignInResult);
	}

	/**
	 * Throws when the response's tokens are not valid. Otherwise it builds an existing-user
	 * result: a null name or photo path becomes "" through defaultString, and the final flag is
	 * false here.
	 */
	@NonNull
	private BringSignInResult nordaDexSignInResult(BringLoginResponse loginResponse) {
		// in the unexpected case that the access or refreshtokens are invalid, do not log in
		if (!loginResponse.tokensValid()) {
			throw new BringLoginException("invalid access tokens", BringErrorCode.UNAUTHORIZED);
		}
		return BringSignInResult.Companion.forExistingUser(
				loginResponse.getEmail(),
				loginResponse.getBringListUUID(),
				loginResponse.getPublicUuid(),
				loginResponse.getUuid(),
				StringUtils.defaultString(loginResponse.getName()),
				StringUtils.defaultString(
						loginResponse.getPhotoPath()),
				loginResponse.getAccess_token(),
				loginResponse.getRefresh_token(),
				false
		);
	}

	/**
	 * Copies only the UUID, name and theme of each entry, keeping the backend order. An empty
	 * response list gives an empty result list.
	 */
	Single<List<BringUserList>> loadListsForUser(String uuid) {
		return retrofitBringUserService
				.loadListsForUser$(uuid)
				.map(bringUserListsResponse -> {
					List<BringUserList> userLists = new ArrayList<>();
					for (BringUserListResponse bringUserListResponse : bringUserListsResponse.getLists()) {
						BringUserList userList = new BringUserList();
						userList.setListUuid(bringUserListResponse.getListUuid());
						userList.setListName(bringUserListResponse.getName());
						userList.setListTheme(bringUserListResponse.getTheme());
						userLists.add(userList);
					}
					return userLists;
				});
	}

	/**
	 * Only the new list UUID comes from the response. The name and theme are echoed from the
	 * arguments, not read back from the backend.
	 */
	Single<BringUserList> createUserBringList(String uuid, String listName, String listTheme) {
		return retrofitBringUserService
				.createUserBringList(uuid, listName, listTheme)
				.map(createBringListResponse -> {
					BringUserList createdList = new BringUserList();
					createdList.setListUuid(createBringListResponse.nordaDexListUUID());
					createdList.setListName(listName);
					createdList.setListTheme(listTheme);
					return createdList;
				});
	}

	/**
	 * DateTime.parse throws on an expiry it cannot read, which fails the whole Single rather than
	 * skipping that feature.
	 */
	Single<List<BringFeature>> loadFeaturesForUser(String uuid) {
		return retrofitBringUserService
				.loadFeaturesForUser(uuid)
				.map(featuresResponse -> {
					List<BringFeature> features = new ArrayList<>();
					for (BringFeatureResponse bringFeatureResponse : featuresResponse.getFeatures()) {
						BringFeature feature = new BringFeature();
						feature.setUserUuid(bringFeatureResponse.getUserUuid());
						feature.setFeatureId(bringFeatureResponse.getFeatureId());
						feature.setExpiry(DateTime.parse(bringFeatureResponse.getExpiry()));
						features.add(feature);
					}

					// Collections2.transform gives a lazy view, so the feature IDs are only
					// computed when the log message is formatted.
					Timber.i("enabled features: %s", Collections2.transform(features, BringFeature::getFeatureId));

					return features;
				});
	}

	/**
	 * Has no subscribeOn, unlike createUser, so the call runs on the caller's scheduler.
	 */
	Single<BringSignUpResult> completeRegistration(String email, String registrationCode) {
		return retrofitBringUserService
				.completeSignUp(email, registrationCode)
				.map(registrationCompleteResponse ->
						new BringSignUpResult(
								registrationCompleteResponse.getEmail(),
								registrationCompleteResponse.getPublicUuid(),
								registrationCompleteResponse.getUuid(),
								registrationCompleteResponse.getAccess_token(),
								registrationCompleteResponse.getRefresh_token()
						)
				);
	}

	/**
	 * The five response fields go straight into the result; no token check happens at this layer.
	 */
	Single<BringSignUpResult> createUser(String email) {
		return retrofitBringAuthService
				.signUp(email)
				.subscribeOn(Schedulers.io())
				.map(signUpResponse ->
						new BringSignUpResult(
								signUpResponse.getEmail(),
								signUpResponse.getPublicUuid(),
								signUpResponse.getUuid(),
								signUpResponse.getAccess_token(),
								signUpResponse.getRefresh_token()
						)
				);
	}

	/**
	 * Takes no email. The result's email is whatever the anonymous sign-up response contains.
	 */
	Single<BringSignUpResult> createUserAnonymous() {
		return retrofitBringAuthService.signUpAnonym()
				.subscribeOn(Schedulers.io())
				.map(
						signUpResponse ->
								new BringSignUpResult(
										signUpResponse.getEmail(),
										signUpResponse.getPublicUuid(),
										signUpResponse.getUuid(),
										signUpResponse.getAccess_token(),
										signUpResponse.getRefresh_token()
								)
				);
	}

	/**
	 * Changes the password of the user whose UUID is currently stored in the settings, not an
	 * account passed in by the caller.
	 */
	void changePassword(String newPassword, final OnPasswordChangedCallback callback) {
		retrofitBringUserService.updateUserPassword(bringUserSettings.nordaDexUserUUID(), newPassword)
									   .enqueue(new RetrofitHandlerWithBringErrorCodes<Void>(callback) {
										   @Override
										   protected void handleSuccessful(Call<Void> call, Response<Void> response, Void bodyData) {
											   callback.onSuccess();
										   }
									   });
	}

	/**
	 * Forwards the two IDs in the order public UUID, then user UUID, which matches the parameter
	 * order of OnAnonymousLoginCallback.
	 */
	void anonymousLogin(String deviceId, final OnAnonymousLoginCallback callback) {
		retrofitBringUserService
				.anonymousLogin(deviceId)
				.enqueue(new RetrofitHandlerWithBringErrorCodes<LoginResponse>(callback) {
					@Override
					protected void handleSuccessful(Call<LoginResponse> call, Response<LoginResponse> response, LoginResponse loginResponse) {
						callback.onSuccess(loginResponse.getPublicUuid(), loginResponse.getUuid());
					}
				});
	}

	/**
	 * A 404 is reported through onUnknownUser instead of the generic error path. Every other
	 * unsuccessful response is delegated to the base handler.
	 */
	void resendPassword(String email, final OnResendPasswordCallback callback) {
		retrofitBringUserService.resendPassword(email).enqueue(new RetrofitHandlerWithBringErrorCodes<Void>(callback) {
			@Override protected void handleSuccessful(Call<Void> call, Response<Void> response, Void bodyData) {
				callback.onSuccess();
			}

			@Override protected void handleUnsuccessful(Call<Void> call, Response<Void> errorResponse) {
				// The null check guards the status read. A null errorResponse goes to the base
				// handler.
				if (errorResponse != null && errorResponse.code() == 404) {
					callback.onUnknownUser();
				} else {
					super.handleUnsuccessful(call, errorResponse);
				}
			}
		});
	}

	/**
	 * The picture is optional: when profilePicture is null, a null part is passed and only the
	 * name fields are sent.
	 */
	void updateUser(String uuid, String firstname, String lastname, byte[] profilePicture, final OnUpdateUserCallback callback) {
		RequestBody requestBody = null;

		if (profilePicture != null) {
			// The bytes are always labelled image/png, whatever format they are actually in.
			requestBody = RequestBody.create(MediaType.parse("image/png"), profilePicture);
		}

		retrofitBringUserService.updateUser(uuid, firstname, lastname, requestBody).enqueue(new RetrofitHandlerWithBringErrorCodes<BringUser>(callback) {
			@Override protected void handleSuccessful(Call<BringUser> call, Response<BringUser> response, BringUser bodyData) {
				callback.onSuccess(bodyData);
			}
		});

	}

	/**
	 * Turns a social sign-in into a result. A non-2xx status is logged and rethrown as an
	 * HttpException. Status 201 means the account was created, and any other 2xx means an existing
	 * account. In both cases the final flag passed to the factory is true.
	 */
	Single<BringSignInResult> socialSignIn(String name, String email, boolean fromLogin) {

		return retrofitBringAuthService
				.socialSignIn(name, email, fromLogin)
				.subscribeOn(Schedulers.io())
				.map(response -> {
					if (!response.isSuccessful()) {
						Timber.e("failure in backend call: HTTP error status: %d", response.code());
						throw new HttpException(response);
					}
					BringLoginResponse bringSignUpResponse = response.body();
					// 201 means the user was newly created
					if (response.code() == 201) {
						// A newly created account may have no list yet. In that case "" is passed
						// as the list UUID instead of reading it from the response.
						if (bringSignUpResponse.hasBringList()) {
							return BringSignInResult.Companion.forCreatedUser(
									bringSignUpResponse.getEmail(),
									bringSignUpResponse.getBringListUUID(),
									bringSignUpResponse.getPublicUuid(),
									bringSignUpResponse.getUuid(),
									StringUtils.defaultString(bringSignUpResponse.getName()),
									StringUtils.defaultString(bringSignUpResponse.getPhotoPath()),
									bringSignUpResponse.getAccess_token(),
									bringSignUpResponse.getRefresh_token(),
									true
							);
						} else {
							return BringSignInResult.Companion.forCreatedUser(
									bringSignUpResponse.getEmail(),
									"",
									bringSignUpResponse.getPublicUuid(),
									bringSignUpResponse.getUuid(),
									StringUtils.defaultString(bringSignUpResponse.getName()),
									StringUtils.defaultString(bringSignUpResponse.getPhotoPath()),
									bringSignUpResponse.getAccess_token(),
									bringSignUpResponse.getRefresh_token(),
									true
							);
						}
					} else {
						return BringSignInResult.Companion.forExistingUser(
								bringSignUpResponse.getEmail(),
								bringSignUpResponse.getBringListUUID(),
								bringSignUpResponse.getPublicUuid(),
								bringSignUpResponse.getUuid(),
								StringUtils.defaultString(bringSignUpResponse.getName()),
								StringUtils.defaultString(bringSignUpResponse.getPhotoPath()),
								bringSignUpResponse.getAccess_token(),
								bringSignUpResponse.getRefresh_token(),
								true
						);
					}
				})
				.retry(1);
	}

	/**
	 * Each callback interface adds its success method(s) to BringErrorCallback, which the base
	 * handler uses for the error paths.
	 */
	public interface OnUpdateUserCallback extends BringErrorCallback {
		void onSuccess(BringUser bringUser);
	}

	/**
	 * onUnknownUser is used only when the backend answers 404.
	 */
	public interface OnResendPasswordCallback extends BringErrorCallback {
		void onSuccess();

		void onUnknownUser();
	}

	public interface OnAnonymousLoginCallback extends BringErrorCallback {
		void onSuccess(String publicUUID, String bringUUID);
	}

	public interface OnFetchProfilePictureCallback extends BringErrorCallback {
		void onSuccess(byte[] profilePicture);
	}

	public interface OnPasswordChangedCallback extends BringErrorCallback {
		void onSuccess();
	}

}
