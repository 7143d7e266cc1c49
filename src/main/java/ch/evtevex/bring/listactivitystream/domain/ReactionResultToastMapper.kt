/*
 * Maps a network result of any payload type to a toast reducer that records whether the request
 * succeeded. Every Failure subtype, including network errors, gives the same unsuccessful toast.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamReducer
import ch.evtevex.bring.listactivitystream.presentation.ResultToastReducer
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal object ReactionResultToastMapper : Function<NetworkResult<*>, BringListActivitystreamReducer> {
   override fun apply(result: NetworkResult<*>): BringListActivitystreamReducer = when (result) {
      is NetworkResult.Success -> ResultToastReducer(wasSuccessful = true)
      is NetworkResult.Failure -> ResultToastReducer(wasSuccessful = false)
   }
}
