/*
 * Turns the Retrofit Response emitted by a Single into a NetworkResult, so callers receive success
 * and every failure as values rather than stream errors. A successful or 301/302 response with a
 * body goes through the mapper into Success. Without a body it becomes
 * GenericException(NO_BODY_EXCEPTION), unless a 204 default applies. Other status codes become
 * HttpError with the code, the message and the error body. The RxJava 3 overloads keep that body
 * as the raw string, while the RxJava 2 ones parse it with GSON into BringErrorResponse.
 */
package ch.evtevex.bring.networking

import ch.evtevex.bring.networking.gson.DateTimeToISOWithUTCTimeZoneTypeAdapter
import ch.evtevex.bring.networking.gson.LocalDateTimeTypeAdapter
import ch.evtevex.bring.networking.gson.LocalTimeTypeAdapter
import ch.evtevex.bring.networking.gson.StringTypeAdapter
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import retrofit2.Response
import timber.log.Timber

fun <T : Any, R : Any> Single<Response<T>>.mapNetworkResponse(mapper: T.() -> R): Single<NetworkResult<R>> {
	return this.flatMap<NetworkResult<R>> { response ->
		val code = response.code()
		// Redirects 301 and 302 count as success here: with a body they are mapped, and without
		// one they end as GenericException.
		if (response.isSuccessful || code in 301..302) {
			if (response.body() != null) {
				Single.just(NetworkResult.Success(mapper(response.body()!!)))
			} else if (code == 204) {
				Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
			} else {
				Single.just(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
			}
		} else {
			// Reading the error body can throw IOException, and inside flatMap that becomes a
			// stream error that onErrorReturn maps to NetworkException. Example: a 404 with a
			// blank body yields HttpError(404, message, null, response).
			val errorContent = response.errorBody()?.string()
			// blank error bodies are passed on as null
			val errorBody = if (errorContent.isNotNullOrBlank()) {
				Timber.e("Parsing error body $errorContent")
				errorContent
			} else {
				null
			}
			Timber.e("Parsed error body $errorBody")
			Single.just(NetworkResult.Failure.HttpError(code, response.message(), errorBody, response))
		}
	}.doOnError {
		// This only logs. The error then reaches onErrorReturn, which replaces it with the failure
		// from NetworkErrorMapper, including exceptions thrown by the mapper, so subscribers never
		// see a stream error.
		Timber.e(it)
	}.onErrorReturn(NetworkErrorMapper)
}

/**
 * A single instance shared by every no-body failure built in this file.
 */
val NO_BODY_EXCEPTION = IllegalStateException("no body")

/**
 * Example: with noContentDefault = Unit, a 204 without body gives Success(Unit). A 200 without
 * body, or a 204 with a null default, gives GenericException(NO_BODY_EXCEPTION).
 */
fun <T : Any, R : Any> Single<Response<T>>.mapNetworkResponse(mapper: T.() -> R, noContentDefault: R?): Single<NetworkResult<R>> {
	return this.flatMap<NetworkResult<R>> { response ->
		val code = response.code()
		if (response.isSuccessful || code in 301..302) {
			if (response.body() != null) {
				Single.just(NetworkResult.Success(mapper(response.body()!!)))
			} else if (noContentDefault != null && code == 204) {
				Single.just(NetworkResult.Success(noContentDefault))
			} else {
				Single.just<NetworkResult<R>>(NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION))
			}
		} else {
			val errorContent = response.errorBody()?.string()
			// blank error bodies are passed on as null
			val errorBody = if (errorContent.isNotNullOrBlank()) {
				Timber.e("Parsing error body $errorContent")
				errorContent
			} else {
				null
			}
			Timber.e("Parsed error body $errorBody")
			Single.just(NetworkResult.Failure.HttpError(code, response.message(), errorBody, response))
		}
	}.doOnError {
		Timber.e(it)
	}.onErrorReturn(NetworkErrorMapper)
}

/**
 * The RxJava 2 form of [mapNetworkResponse] for the services still on RxJava 2. An unsuccessful
 * response carries its error body parsed as [BringErrorResponse] (null when it is blank or can't
 * be parsed). Errors in the stream become failures, so the Single never emits an error.
 */
fun <T : Any, R : Any> io.reactivex.Single<Response<T>>.mapNetworkResponseWithError(mapper: T.() -> R): io.reactivex.Single<NetworkResult<R>> =
	mapNetworkResponseWithError(this, mapper, null)

/**
 * Like the extension above; a 204 without body yields Success([noContentDefault]) when a default
 * is given.
 */
fun <T : Any, R : Any> mapNetworkResponseWithError(
	request: io.reactivex.Single<Response<T>>,
	mapper: T.() -> R,
	noContentDefault: R? = null,
): io.reactivex.Single<NetworkResult<R>> {
	// Uses map because every branch yields its result directly. An exception thrown by the mapper
	// or while reading the error body still becomes a stream error, handled below.
	return request.map<NetworkResult<R>> { response ->
		val code = response.code()
		val body = response.body()
		if (response.isSuccessful || code in 301..302) {
			when {
				body != null -> NetworkResult.Success(mapper(body))
				noContentDefault != null && code == 204 -> NetworkResult.Success(noContentDefault)
				else -> NetworkResult.Failure.GenericException(NO_BODY_EXCEPTION)
			}
		} else {
			val errorContent = response.errorBody()?.string()
			val error = if (errorContent.isNullOrBlank()) {
				null
			} else {
				Timber.e("Parsing error body $errorContent")
				try {
					GSON.fromJson(errorContent, BringErrorResponse::class.java)
				} catch (t: Throwable) {
					null
				}
			}
			Timber.e("Parsed error body $error")
			NetworkResult.Failure.HttpError(code, response.message(), error, response)
		}
	}.doOnError {
		// onErrorReturn calls NetworkErrorMapper.apply through a lambda, because the mapper
		// implements the RxJava 3 Function interface, which this RxJava 2 operator does not take.
		Timber.e(it)
	}.onErrorReturn { NetworkErrorMapper.apply(it) }
}

/**
 * The shared Gson that parses error bodies. Its adapters cover Joda LocalDateTime, LocalTime and
 * DateTime plus String, null fields are written out, and the date pattern applies to
 * java.util.Date values.
 */
val GSON: Gson = GsonBuilder()
	.registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
	.registerTypeAdapter(LocalTime::class.java, LocalTimeTypeAdapter())
	.registerTypeAdapter(String::class.java, StringTypeAdapter())
	.serializeNulls()
	.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
	.registerTypeAdapter(DateTime::class.java, DateTimeToISOWithUTCTimeZoneTypeAdapter())
	.create()
