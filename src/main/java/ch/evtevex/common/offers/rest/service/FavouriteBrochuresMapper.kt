/*
 * Reduces the favourites result to a plain BrochureList. A success gives its list, while any
 * failure or null data gives an empty BrochureList, so callers never receive an error value.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.BrochureList
import io.reactivex.rxjava3.functions.Function

object FavouriteBrochuresMapper : Function<NetworkResult<*>, BrochureList> {
	override fun apply(it: NetworkResult<*>): BrochureList {
		return when (it) {
			is NetworkResult.Success<*>   -> it.data as BrochureList? ?: BrochureList()
			else                      -> BrochureList()
		}
	}
}
