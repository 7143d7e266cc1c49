/*
 * Turns a failed Retrofit call into a single ErrorCode for an ErrorHandler. Network failures
 * become NOT_CONNECTED. Otherwise the response body is parsed as a BringErrorResponse and its code
 * is mapped, with unparseable bodies or unknown codes falling back to DEFAULT_ERROR_CODE.
 */
package ch.evtevex.bring.rest.retrofit.service;

import android.util.Log;

import ch.evtevex.bring.rest.error.ErrorCode;
import ch.evtevex.bring.rest.error.ErrorHandler;
import ch.evtevex.bring.rest.retrofit.response.BringErrorResponse;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

public class RetrofitErrorDispatcher {

	/**
	 * Returns null when there is no response, no body, or Gson cannot convert the body, so callers
	 * see every such failure as null.
	 */
	private Object getBodyAs(Type type, Response response) {
		if (response == null) {
			return null;
		}
		TypedInput body = response.getBody();
		Object convert = null;
		if (body != null) {
			try {
				// A new Gson-backed converter is built on each call, and no converter state is
				// shared.
				GsonConverter gsonConverter = new GsonConverter(new Gson());
				convert = gsonConverter.fromBody(body, type);
			}
			catch (ConversionException ignored) {}
		}
		return convert;
	}

	public void dispatchRetrofitError(RetrofitError retrofitError, ErrorHandler errorHandler) {
		Log.e(RetrofitErrorDispatcher.class.getName(), retrofitError.getMessage(), retrofitError);
		if (retrofitError.isNetworkError()) {
			errorHandler.onError(ErrorCode.NOT_CONNECTED);
		}
		else {
			BringErrorResponse error = (BringErrorResponse) getBodyAs(BringErrorResponse.class, retrofitError.getResponse());
			// For example, a body whose code ErrorCode.fromCode does not recognise yields
			// DEFAULT_ERROR_CODE, so the handler never receives a null code.
			if (error == null || ErrorCode.fromCode(error.getErrorCode()) == null) {
				errorHandler.onError(ErrorCode.DEFAULT_ERROR_CODE);
			}
			else {
				errorHandler.onError(ErrorCode.fromCode(error.getErrorCode()));
			}
		}
	}
}
