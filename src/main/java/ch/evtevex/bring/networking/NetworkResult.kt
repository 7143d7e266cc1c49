package ch.evtevex.bring.networking

import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Generic Api Entity
 */
sealed class NetworkResult<out Entity> {

	/**
	 * Entity must be non-null, so a Success always carries data.
	 */
	data class Success<out Entity : Any>(val data: Entity) : NetworkResult<Entity>()

	/**
	 * Failure is a NetworkResult<Nothing>, so any failure fits a result of any entity type.
	 */
	sealed class Failure(val message: String, val throwable: Throwable) : NetworkResult<Nothing>() {

		/**
		 * Error response (unsuccessful status code)
		 */
		data class HttpError<Error>(val code: Int, val msg: String, val errorBody: Error?, val response: Response<*>) : Failure(msg, HttpException(response))

		/**
		 * Network exceptions (no internet, slow network...)
		 */
		data class NetworkException(val exception: IOException) : Failure(exception.message ?: "", exception)

		/**
		 * Otherwise general API exceptions
		 */
		data class GenericException(val exception: Throwable) : Failure(exception.message ?: "", exception)
	}
}
