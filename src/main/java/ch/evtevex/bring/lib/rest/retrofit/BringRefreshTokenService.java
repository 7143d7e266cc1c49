/*
 * Exchanges a refresh token for a new access and refresh token pair by making a blocking call to
 * the auth service's token endpoint, then maps the outcome to an integer result code. A blank
 * input, or a 401 whose error body carries the invalid-refresh-token code, gives -3. A successful
 * response with a blank token gives -1, any other unsuccessful response gives -2, and two
 * non-blank tokens give success. Each outcome is logged to Timber and to crash reporting, and
 * anything thrown is also reported and rethrown as BringRefreshTokenException.
 */
package ch.evtevex.bring.lib.rest.retrofit;

import android.annotation.SuppressLint;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.rest.retrofit.response.BringAuthErrorReponse;
import ch.evtevex.bring.lib.rest.retrofit.response.RefreshResponse;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

import timber.log.Timber;

public class BringRefreshTokenService {

	// failure is 1 on success, otherwise a negative error code
	public static class RefreshTokenResult {
		private final int failure;
		private final String newAccessToken;
		private final String newRefreshToken;

		private RefreshTokenResult(int failure, String newAccessToken, String newRefreshToken) {
			this.failure = failure;
			this.newAccessToken = newAccessToken;
			this.newRefreshToken = newRefreshToken;
		}

		/**
		 * Failures carry empty strings rather than null, so callers can read the token getters
		 * without null checks.
		 */
		public static RefreshTokenResult failure(int failure) {
			return new RefreshTokenResult(failure, "", "");
		}

		public static RefreshTokenResult successful(String accessToken, String refreshToken) {
			return new RefreshTokenResult(1, accessToken, refreshToken);
		}

		public int getFailure() {
			return failure;
		}

		public String getNewAccessToken() {
			return newAccessToken;
		}

		public String getNewRefreshToken() {
			return newRefreshToken;
		}

		/**
		 * Only the exact value 1 counts as success, so 0 or any other positive code would also be
		 * treated as a failure.
		 */
		public boolean isFailure() {
			return failure != 1;
		}
	}

	public static class BringRefreshTokenException extends Exception {
		BringRefreshTokenException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	private final RetrofitBringAuthService retrofitBringAuthService;
	private final Gson gson;
	private final BringCrashReporting crashReporting;

	@Inject
	BringRefreshTokenService(RetrofitBringAuthService retrofitBringAuthService, Gson gson, BringCrashReporting crashReporting) {
		this.retrofitBringAuthService = retrofitBringAuthService;
		this.gson = gson;
		this.crashReporting = crashReporting;
	}

	@SuppressLint("DefaultLocale")
	public RefreshTokenResult refreshAccessToken(String refreshToken) throws BringRefreshTokenException {
		try {
			// isBlank is true for null, "" and whitespace-only input, so "  " returns -3 without
			// any network call.
			if (StringUtils.isBlank(refreshToken)) {
				Timber.e("cannot refresh access token with empty refresh token");
				this.crashReporting.log(String.format("%s: cannot refresh access token with empty refresh token", "InterceptorRequestFailedDueToInvalidRefreshToken"));
				return RefreshTokenResult.failure(-3);
			}
			// execute() runs the request on the calling thread and blocks until the response
			// arrives, so this method must not be called where blocking is not allowed.
			Response<RefreshResponse> refreshTokenHttpResponse = this.retrofitBringAuthService.retrieveNewAccessToken("refresh_token", refreshToken).execute();

			if (refreshTokenHttpResponse.isSuccessful()) {
				// body() is read only after isSuccessful(), so a 2xx response without a body
				// throws here and ends up in the catch block.
				String newAccessToken = refreshTokenHttpResponse.body().getAccess_token();
				String newRefreshToken = refreshTokenHttpResponse.body().getRefresh_token();
				// Both tokens must be non-blank, so a response with a valid access token but an
				// empty refresh token is discarded entirely with -1.
				if (StringUtils.isNotBlank(newAccessToken) && StringUtils.isNotBlank(newRefreshToken)) {
					Timber.i("received new tokens");
					this.crashReporting.log("InterceptorReceivedTokenOnRefresh");
					return RefreshTokenResult.successful(newAccessToken, newRefreshToken);
				} else {
					Timber.e("received invalid tokens");
					this.crashReporting.log("InterceptorTokenInvalid");
					return RefreshTokenResult.failure(-1);
				}
			} else {
				// Worked cases: a 401 whose errorcode equals INVALID_REFRESH_TOKEN returns -3, a
				// 401 with any other errorcode falls through to -2, and a 500 returns -2. The
				// error body is read to a string before the check, even for non-401 codes.
				if (isRequestFailedDueToInvalidRefreshToken(refreshTokenHttpResponse.code(), refreshTokenHttpResponse.errorBody().string(), this.gson)) {
					Timber.e("request to get a new access token failed. %d", refreshTokenHttpResponse.code());
					this.crashReporting.log(String.format("%s: request to get a new access token failed. %d", "InterceptorRequestFailedDueToInvalidRefreshToken", refreshTokenHttpResponse.code()));
					return RefreshTokenResult.failure(-3);
				}
				Timber.e("request to get a new access token failed. %d", refreshTokenHttpResponse.code());
				this.crashReporting.log(String.format("%s: request to get a new access token failed. %d", "InterceptorTokenRefreshRequestUnsuccessful", refreshTokenHttpResponse.code()));
				return RefreshTokenResult.failure(-2);
			}
		} catch (Throwable throwable) {
			Timber.e(throwable, "failed to get a new access token");
			this.crashReporting.log("InterceptorTokenRefreshRequestException");
			this.crashReporting.report(throwable);
			throw new BringRefreshTokenException("failed to get a new access token", throwable);
		}
	}

	/**
	 * Because the status check comes first in the && expression, Gson only parses 401 bodies. A
	 * 401 body that is not valid JSON for BringAuthErrorReponse throws and takes the exception
	 * path.
	 */
	private static boolean isRequestFailedDueToInvalidRefreshToken(int responseCode, String responseBodyString, Gson gson) {
		return 401 == responseCode && gson.fromJson(responseBodyString, BringAuthErrorReponse.class).getErrorcode() == BringAuthErrorReponse.AuthErrorCode.INVALID_REFRESH_TOKEN.getIntValue();
	}
}
