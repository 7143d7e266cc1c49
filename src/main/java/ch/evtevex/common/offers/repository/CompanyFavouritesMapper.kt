/*
 * Reduces a favourites response to its list. A Failure yields an empty list, so callers cannot
 * tell a failure from having no favourites.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite
import io.reactivex.rxjava3.functions.Function

object CompanyFavouritesMapper : Function<NetworkResult<List<CompanyFavourite>>, List<CompanyFavourite>> {
	override fun apply(networkResult: NetworkResult<List<CompanyFavourite>>): List<CompanyFavourite> =
		(if (networkResult is NetworkResult.Success) networkResult.data else null)
			?: emptyList()
}
