/*
 * Maps a network result to a Maybe that emits the success data, or completes empty otherwise.
 */
package ch.evtevex.bring.bundles.common

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

val NetworkResultToMaybe = Function<NetworkResult<*>, Maybe<Any>> {
        when (it) {
                is NetworkResult.Success<*> -> Maybe.just(it.data)
                else -> Maybe.empty()
        }
}
