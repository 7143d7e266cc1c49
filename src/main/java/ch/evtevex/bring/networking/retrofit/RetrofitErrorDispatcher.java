/*
 * Maps failed requests to a BringErrorCode and reports it exactly once through a
 * BringErrorCallback. Error bodies are parsed from JSON into BringErrorResponse, and thrown
 * exceptions are classified by their type.
 */
package ch.evtevex.bring.networking.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.ResponseBody;

public class RetrofitErrorDispatcher
{
	/**
	 * default error block, for bring specific error codes.
	 */
	public static void dispatchError(ResponseBody errorBody, BringErrorCallback callback)
	{
		BringErrorResponse bodyAs = getBodyAs(errorBody);

		// A null body, unparseable JSON or a parsed response without an error code all fall back
		// to DEFAULT_ERROR_CODE.
		if (bodyAs != null && bodyAs.getErrorCode() != null)
		{
			callback.onFailure(bodyAs.getErrorCode());
		}
		else
		{
			callback.onFailure(BringErrorCode.DEFAULT_ERROR_CODE);
		}
	}

	public static void dispatchRetrofitException(Throwable throwable, BringErrorCallback callback)
	{
		// IOException covers network failures, including timeouts, and maps to NOT_CONNECTED. Any
		// other throwable maps to DEFAULT_ERROR_CODE.
		if (throwable instanceof IOException)
		{
			callback.onFailure(BringErrorCode.NOT_CONNECTED);
		}
		else
		{
			callback.onFailure(BringErrorCode.DEFAULT_ERROR_CODE);
		}
	}

	public static BringErrorResponse getBodyAs(ResponseBody errorBody)
	{
		if (errorBody == null)
		{
			return null;
		}
		try
		{
			return new Gson().fromJson(errorBody.string(), BringErrorResponse.class);
		}
		catch (JsonSyntaxException | IOException e)
		{
			return null;
		}
	}
}
