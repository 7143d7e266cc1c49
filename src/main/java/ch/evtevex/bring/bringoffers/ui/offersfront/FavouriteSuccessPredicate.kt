/*
 * Lets only `NetworkResult.Success` values through, so failures and other results are filtered
 * out.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Predicate

object FavouriteSuccessPredicate : Predicate<NetworkResult<*>> {
	override fun test(networkActionResult: NetworkResult<*>): Boolean {
		return networkActionResult is NetworkResult.Success<*>
	}
}
