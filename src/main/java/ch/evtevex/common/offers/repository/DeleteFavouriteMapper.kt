/*
 * Passes a delete-favourite result through unchanged. On success it removes every locally stored
 * favourite that has the given identifier.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite
import io.reactivex.rxjava3.functions.Function

class DeleteFavouriteMapper(
	private val store: LocalOffersStore,
	private val favouriteIdentifier: String,
) : Function<NetworkResult<Boolean>, NetworkResult<Boolean>> {
	override fun apply(networkResult: NetworkResult<Boolean>): NetworkResult<Boolean> = networkResult
		.also {
			// On Failure the local list is not touched, so after a failed delete the favourite is
			// still stored locally.
			if (it is NetworkResult.Success) {
				store.offersPreferences
					.setCompanyFavourite(store.getLocalFavourites()
						.filter { companyFavourite: CompanyFavourite -> companyFavourite.favouriteIdentifier != favouriteIdentifier })
			}
		}
}
