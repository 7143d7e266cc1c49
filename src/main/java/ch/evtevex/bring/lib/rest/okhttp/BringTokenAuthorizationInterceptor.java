/*
 * Adds a Bearer access token to each outgoing request when a token is known, and recovers once
 * from a 401 whose body carries the invalid-access-token error code. The token sits in a volatile
 * in-memory cache, filled from the local token store whenever it is blank; reset() blanks it so
 * the next request reloads it. On that error, handleInvalidOrTimoutedToken calls the synchronized
 * requestNewAccessTokenFromBackend, which may first run a migration, asks the store for a new
 * token, falls back to the refresh service, and reissues the request with the token it gets.
 * Failed responses that are not retried are returned with their body rebuilt, because the original
 * body was read to inspect it.
 */
package ch.evtevex.bring.lib.rest.okhttp;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.retrofit.BringRefreshTokenService;
import ch.evtevex.bring.lib.rest.retrofit.BringRefreshTokenService.BringRefreshTokenException;
import ch.evtevex.bring.lib.rest.retrofit.BringRefreshTokenService.RefreshTokenResult;
import ch.evtevex.bring.lib.rest.retrofit.response.BringAuthErrorReponse;
import ch.evtevex.bring.lib.rest.service.BringAuthService;
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore;
import ch.evtevex.bring.utils.extensions.Optional;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringTokenAuthorizationInterceptor implements Interceptor {

	private final BringLocalApiTokenStore bringLocalAccountStore;
	private final BringRefreshTokenService bringRefreshTokenService;
	private final BringAuthorizationFailedHandler authorizationFailedHandler;
	private final BringAuthService authService;
	private final Gson gson;
	private final BringCrashReporting crashReporting;
	private final BringUserSettings userSettings;

	/**
	 * Shared by all threads using this interceptor, hence volatile. Blank (null at start, or
	 * empty) means load from the store on the next request; since a missing stored token is cached
	 * as empty, the store is queried again on every request until a token appears.
	 */
	private volatile String cachedApiAccessToken;

	@Inject
	public BringTokenAuthorizationInterceptor(BringLocalApiTokenStore bringLocalAccountStore, BringRefreshTokenService bringRefreshTokenService, BringAuthorizationFailedHandler authorizationFailedHandler, BringAuthService authService,
			BringUserSettings userSettings, Gson gson, BringCrashReporting crashReporting) {
		this.bringLocalAccountStore = bringLocalAccountStore;
		this.authorizationFailedHandler = authorizationFailedHandler;
		this.authService = authService;
		this.userSettings = userSettings;
		this.bringRefreshTokenService = bringRefreshTokenService;
		this.gson = gson;
		this.crashReporting = crashReporting;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();

		String accessToken;
		if (StringUtils.isBlank(cachedApiAccessToken)) {
			Optional<String> accessTokenOptional = bringLocalAccountStore.getAccessToken();
			crashReporting.log("has access token in bringLocalAccountStore?: %s", accessTokenOptional.isPresent());
			crashReporting.log("has refresh token in bringLocalAccountStore?: %s", this.bringLocalAccountStore.getRefreshToken().isPresent());

			if (accessTokenOptional.isPresent()) {
				accessToken = accessTokenOptional.get();
			} else {
				Timber.w("we have no access token");

				// An empty token makes addAuthorizationHeaderToRequest add no header, so the
				// request goes out without authorization; a 401 with the matching error code can
				// still lead to the refresh path.
				accessToken = "";
			}

			cachedApiAccessToken = accessToken;
		} else {
			accessToken = cachedApiAccessToken;
		}

		Response response = chain.proceed(addAuthorizationHeaderToRequest(originalRequest.newBuilder(), accessToken));
		if (response.isSuccessful()) {
			return response;
		}

		//remember content-type and body to rebuild the response if everything fails (the body can only be read once)
		MediaType mediaType = response.body().contentType();
		// string() reads the whole body into memory and consumes it, so from here on the response
		// must be rebuilt from content before it is returned.
		String content = response.body().string();

		// Only a 401 qualifies; other errors, and 401s with a different or unparsable body, fall
		// through to the rebuilt pass-through below.
		boolean isAccessTokenInvalid = isRequestFailedDueToInvalidAccessToken(response.code(), content, gson);
		if (isAccessTokenInvalid) {
			//access token is invalid or expired; try to get a new one and reissue the original request if successful
			return handleInvalidOrTimoutedToken(chain, originalRequest, response, mediaType, content);
		}

		response = response.newBuilder() //
				.body(ResponseBody.create(mediaType, content))
				.build();
		return response;
	}

	/**
	 * Blanks the cache so the next intercept reads the token from the store again.
	 */
	public void reset() {
		cachedApiAccessToken = "";
	}

	/**
	 * Gson returns null for an empty body, so an empty 401 is not treated as an access-token
	 * failure, and neither is a body that throws JsonParseException. Only the exact
	 * INVALID_ACCESS_TOKEN code matches.
	 */
	private boolean isRequestFailedDueToInvalidAccessToken(int responseCode, String body, Gson gson) {
		if (HttpURLConnection.HTTP_UNAUTHORIZED != responseCode) {
			return false;
		}
		BringAuthErrorReponse errorResponse;
		try {
			errorResponse = gson.fromJson(body, BringAuthErrorReponse.class);
		} catch (JsonParseException e) {
			return false;
		}
		return errorResponse != null && errorResponse.getErrorcode() == BringAuthErrorReponse.AuthErrorCode.INVALID_ACCESS_TOKEN.getIntValue();
	}

	/**
	 * Migration runs only when the store has no refresh token or a blank one; otherwise this does
	 * nothing.
	 */
	private void checkLocalRefreshTokenAvailability() {
		Optional<String> refreshToken = bringLocalAccountStore.getRefreshToken();

		//check BringLocalAccountStore for a refresh token. if we don't find one --> start migration
		if (!refreshToken.isPresent() || StringUtils.isBlank(refreshToken.get())) {
			performMigrationToV2API();
		}
	}

	private boolean tokensValid(String accessToken, String refreshToken) {
		return StringUtils.isNotBlank(accessToken) && StringUtils.isNotBlank(refreshToken);
	}

	/**
	 * Blocks the calling thread, which holds this interceptor's lock, until the migration call
	 * completes. A result with a blank token is thrown from doOnSuccess so it surfaces from
	 * blockingGet; every failure is caught and reported, and the caller carries on with whatever
	 * the store holds.
	 */
	private void performMigrationToV2API() {
		String email = userSettings.getEmail();
		String uuid = userSettings.nordaDexUserUuid();
		try {
			authService.migrateFromV1(uuid).doOnSuccess(result -> {
				if (tokensValid(result.accessToken(), result.refreshToken())) {
					bringLocalAccountStore.initiallyStoreTokensForNewUser(email, result.accessToken(), result.refreshToken());
					return;
				}
				throw new IllegalStateException("received invalid access or refreshtokens");
			}).blockingGet();
		} catch (Throwable throwable) {
			crashReporting.logAndReport(throwable, "trying to get a new refresh token failed");
			Timber.e("failed to migrate user %s (%s) to new api in BringTokenAuthorizationInterceptor", email, uuid);
		}
	}

	/**
	 * Turns a refresh failure into an exception or the original 401: an IOException cause is
	 * rethrown so the call fails as a network error, a RuntimeException cause is rethrown as is,
	 * and any other cause returns the saved response with its body recreated. This catch calls no
	 * authorization-failed handler itself.
	 */
	private Response handleInvalidOrTimoutedToken(Chain chain, Request originalRequest, Response previousResponse, MediaType previoisMediaType, String previousContent) throws IOException {
		Timber.w("got 401 from bac  kend during call to %s --> trying to get a new access token", originalRequest.url().encodedPath());

		try {
			return requestNewAccessTokenFromBackend(chain, originalRequest, previousResponse, previoisMediaType, previousContent);
		} catch (BringRefreshTokenException e) {
			Timber.e(e, "failed to get a new access token --> throwing causing IOException but no logout");
			crashReporting.report(e);

			if (e.getCause() instanceof IOException) {
				throw (IOException) e.getCause();
			}

			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}

			return previousResponse.newBuilder() //
					.body(ResponseBody.create(previoisMediaType, previousContent)) //
					.build();
		}
	}

	/**
	 * Synchronized so that only one thread at a time invalidates and refreshes tokens.
	 */
	private synchronized Response requestNewAccessTokenFromBackend(Chain chain, Request originalRequest, Response previousResponse, MediaType mediaType, String content) throws BringRefreshTokenException, IOException {
		// Another thread may already have obtained a new token while this one waited.
		String usedAuthorization = previousResponse.request().header("Authorization");
		// Example: threads A and B both sent "Bearer old" and got 401. A refreshes and caches
		// "new"; B then enters, sees "Bearer new" differs from its "Bearer old", and reissues with
		// "new" without refreshing again.
		if (StringUtils.isNotBlank(cachedApiAccessToken) && !String.format("Bearer %s", cachedApiAccessToken).equals(usedAuthorization)) {
			return reissueRequest(chain, originalRequest, cachedApiAccessToken);
		}

		checkLocalRefreshTokenAvailability();

		// request from AccountManager
		Optional<String> newAccessTokenOptional = bringLocalAccountStore.invalidateAndTryToGetNewAccessToken(cachedApiAccessToken);
		// Cleared only after the old token was handed to the store, so every failure path below
		// leaves the cache blank and the next request reloads from the store.
		cachedApiAccessToken = "";

		// A present but blank token counts as failure, the same as none.
		if (newAccessTokenOptional.isPresent() && StringUtils.isNotBlank(newAccessTokenOptional.get())) {
			cachedApiAccessToken = newAccessTokenOptional.get();
			Timber.i("got new access token from account manager");

			return reissueRequest(chain, originalRequest, cachedApiAccessToken);
		}

		Timber.w("account manager failed to get a new access token, retry it again manually");

		Optional<String> refreshTokenOptional = bringLocalAccountStore.getRefreshToken();
		// Only an absent refresh token triggers the invalid-refresh-token handler here; a present
		// one, even blank, goes on to the refresh service.
		if (!refreshTokenOptional.isPresent()) {
			Timber.e("no refresh token --> logging user out of Bring! Bye bye!!");

			//no refresh token available, so we simply have to logout the user
			authorizationFailedHandler.authroizationFailedDueToInvalidRefreshToken();
			return previousResponse.newBuilder() //
					.body(ResponseBody.create(mediaType, content)) //
					.build();
		}

		RefreshTokenResult refreshTokenResult = bringRefreshTokenService.refreshAccessToken(refreshTokenOptional.get());
		if (refreshTokenResult.isFailure()) {
			// -3 goes to the invalid-refresh-token handler, -2 and -1 to authorizationFailed, and
			// any other failure value notifies neither; every failure returns the saved 401.
			switch (refreshTokenResult.getFailure()) {
				case -3:
					Timber.e("used invalid refresh token to get a new access token");
					//the refresh token was rejected by the backend
					authorizationFailedHandler.authroizationFailedDueToInvalidRefreshToken();
					break;
				case -2:
				case -1:
					authorizationFailedHandler.authorizationFailed();
					break;
			}

			return previousResponse.newBuilder() //
					.body(ResponseBody.create(mediaType, content)) //
					.build();
		}

		Timber.i("got new access and refresh token");

		//we got valid new access and refresh token; store them and redo the original request
		cachedApiAccessToken = refreshTokenResult.getNewAccessToken();
		storeNewTokens(refreshTokenResult);

		return reissueRequest(chain, originalRequest, cachedApiAccessToken);
	}

	/**
	 * The refresh token is replaced only when a non-blank one came back; otherwise the stored one
	 * is kept.
	 */
	private void storeNewTokens(RefreshTokenResult refreshTokenResult) {
		bringLocalAccountStore.storeNewAccessToken(refreshTokenResult.getNewAccessToken());
		if (StringUtils.isNotBlank(refreshTokenResult.getNewRefreshToken())) {
			bringLocalAccountStore.storeNewRefreshToken(refreshTokenResult.getNewRefreshToken());
		}
	}

	/**
	 * Proceeds down the chain once more; a 401 from this second attempt is returned as is, without
	 * another refresh.
	 */
	private Response reissueRequest(Chain chain, Request originalRequest, String newAccessToken) throws IOException {
		Timber.i("got valid new access token --> reissuing the request to %s", originalRequest.url().encodedPath());

		return chain.proceed(addAuthorizationHeaderToRequest(originalRequest.newBuilder(), newAccessToken));
	}

	/**
	 * No header is added for a blank token, so such a request is sent without authorization.
	 */
	private Request addAuthorizationHeaderToRequest(Request.Builder builder, String accessToken) {
		if (StringUtils.isNotBlank(accessToken)) {
			builder.addHeader("Authorization", String.format("Bearer %s", accessToken));
		}
		return builder.build();
	}

}
