package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal class CompanyFavouriteMapper<T, R>(private val mapper: (T) -> R?) : Function<NetworkResult<T>, NetworkResult<R>> {
    override fun apply(t: NetworkResult<T>): NetworkResult<R> {
        // Failures are rebuilt rather than cast because NetworkResult<T> and NetworkResult<R>
        // differ in type; every field carries over unchanged.
        return when (t) {
            is NetworkResult.Success -> {
                // A null from mapper becomes a GenericException failure instead of a Success
                // holding null.
                mapper.invoke(t.data)?.let { NetworkResult.Success<R>(it) } ?: NetworkResult.Failure.GenericException(IllegalArgumentException("Invalid values in favourite company response"))
            }
            is NetworkResult.Failure.GenericException -> NetworkResult.Failure.GenericException(t.exception)
            is NetworkResult.Failure.HttpError -> NetworkResult.Failure.HttpError(t.code, t.msg, t.errorBody, t.response)
            is NetworkResult.Failure.NetworkException -> NetworkResult.Failure.NetworkException(t.exception)
        }
    }
}
