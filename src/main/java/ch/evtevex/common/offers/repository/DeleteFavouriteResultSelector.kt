/*
 * Folds several delete results into one. The first Failure in the list wins; otherwise the result
 * is Success(true), which an empty list also yields.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

object DeleteFavouriteResultSelector : Function<List<NetworkResult<Boolean>>, NetworkResult<Boolean>> {
	override fun apply(responses: List<NetworkResult<Boolean>>): NetworkResult<Boolean> = responses
		.firstOrNull { it is NetworkResult.Failure }
		?: NetworkResult.Success(true)
}
