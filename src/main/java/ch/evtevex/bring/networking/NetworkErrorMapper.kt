/*
 * Sorts a stream error into a failure: IOException becomes NetworkException, and any other
 * Throwable becomes GenericException wrapping the original.
 */
package ch.evtevex.bring.networking

import io.reactivex.rxjava3.functions.Function
import java.io.IOException

object NetworkErrorMapper : Function<Throwable, NetworkResult.Failure> {
	override fun apply(error: Throwable): NetworkResult.Failure {
		return when (error) {
			is IOException -> NetworkResult.Failure.NetworkException(error)
			else -> NetworkResult.Failure.GenericException(error)
		}
	}
}
