/*
 * Turns failed REST calls into a BringErrorCode passed to the caller's error callback. A response
 * body whose JSON holds an error code forwards that code. An unreadable or empty body gives the
 * default code. A thrown IOException maps to NOT_CONNECTED, and any other exception maps to the
 * default.
 */
package ch.evtevex.bring.lib.rest.retrofit;

import ch.evtevex.bring.lib.rest.retrofit.response.BringErrorResponse;
import ch.evtevex.bring.lib.rest.service.BringErrorCallback;
import ch.evtevex.bring.lib.rest.service.BringErrorCode;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.ResponseBody;

public class RetrofitErrorDispatcher {

	public static void dispatchError(ResponseBody responseBody, BringErrorCallback errorCallback) {
		BringErrorResponse errorResponse = getBodyAs(responseBody);
		if (errorResponse != null && errorResponse.getErrorCode() != null) {
			errorCallback.onFailure(errorResponse.getErrorCode());
		} else {
			errorCallback.onFailure(BringErrorCode.DEFAULT_ERROR_CODE);
		}
	}

	public static void dispatchRetrofitException(Throwable throwable, BringErrorCallback errorCallback) {
		// IOException covers network failures such as no connection or a timeout, which are
		// reported as NOT_CONNECTED.
		if (throwable instanceof IOException) {
			errorCallback.onFailure(BringErrorCode.NOT_CONNECTED);
		} else {
			errorCallback.onFailure(BringErrorCode.DEFAULT_ERROR_CODE);
		}
	}

	/**
	 * Returns null for a null body, malformed JSON or a read failure, so callers need only one
	 * null check; reading with string() uses up the body, so it can be parsed only once.
	 */
	public static BringErrorResponse getBodyAs(ResponseBody responseBody) {
		if (responseBody == null) {
			return null;
		}

		try {
			Gson gson = new Gson();
			BringErrorResponse errorResponse = gson.fromJson(responseBody.string(), BringErrorResponse.class);
			return errorResponse;
		} catch (JsonSyntaxException | IOException e) {
			return null;
		}

	}

}
