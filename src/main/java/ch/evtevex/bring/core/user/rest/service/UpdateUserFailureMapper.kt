/*
 * Turns an error into a failure result so that updateUser's Single emits a result instead of
 * erroring: IOException becomes NetworkException, and anything else becomes GenericException.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

class UpdateUserFailureMapper : Function<Throwable, NetworkResult.Failure> {

	override fun apply(throwable: Throwable): NetworkResult.Failure {
		return when (throwable) {
			is IOException -> NetworkResult.Failure.NetworkException(throwable)
			else -> NetworkResult.Failure.GenericException(throwable)
		}
	}
}
