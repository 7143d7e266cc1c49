package ch.evtevex.bring.onboarding.invitations.rest.service

import ch.evtevex.bring.networking.GSON
import ch.evtevex.bring.networking.NO_BODY_EXCEPTION
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleJust

import retrofit2.Response

import timber.log.Timber

internal class NetworkResponseMapper : Function<Response<String>, Single<NetworkResult<String>>> {

    override fun apply(response: Response<String>): Single<NetworkResult<String>> {
        // Redirects (301/302) are not treated as HTTP errors
        if (!response.isSuccessful && response.code() !in 301..302) {
            // string() reads the body stream once; later reads of errorBody would find it
            // consumed.
            val errorBody = response.errorBody()?.string()
            var errorResponse: BringErrorResponse? = null
            if (errorBody.isNotNullOrBlank()) {
                Timber.e("Parsing error body $errorBody")
                // A body that fails to parse leaves errorResponse null; the failure still carries
                // the code and message.
                try {
                    errorResponse = GSON.fromJson(errorBody, BringErrorResponse::class.java)
                } catch (e: Throwable) {
                }
            }
            Timber.e("Parsed error body $errorResponse")
            val rawResponse = response.raw()
            return SingleJust(NetworkResult.Failure.HttpError(rawResponse.code, rawResponse.message, errorResponse, response))
        }
        // Retrofit fills body() only for 2xx replies other than 204/205, so a 301 or 302 let
        // through above ends in GenericException.
        val body = response.body()
        return if (body != null) {
            SingleJust(NetworkResult.Success(body))
        } else if (response.raw().code == 204) {
            // No Content is a success with an empty body
            SingleJust(NetworkResult.Success(""))
        } else {
            SingleJust(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
        }
    }
}
