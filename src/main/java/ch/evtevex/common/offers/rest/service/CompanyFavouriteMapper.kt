package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal class CompanyFavouriteMapper<T, R : Any>(private val mapper: (T) -> R?) : Function<NetworkResult<T>, NetworkResult<R>> {
    override fun apply(t: NetworkResult<T>): NetworkResult<R> {
        // A failure is a NetworkResult<Nothing>, so it passes on unchanged as a result of R.
        return when (t) {
            is NetworkResult.Success -> {
                // A null from mapper becomes a GenericException failure instead of a Success
                // holding null.
                mapper.invoke(t.data)?.let { NetworkResult.Success(it) } ?: NetworkResult.Failure.GenericException(IllegalArgumentException("Invalid values in favourite company response"))
            }
            is NetworkResult.Failure -> t
        }
    }
}
