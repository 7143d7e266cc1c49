/*
 * Maps the result of adding a company favourite to a Boolean result, and on success appends the
 * returned favourite to the locally stored list; a Failure passes through unchanged.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite
import io.reactivex.rxjava3.functions.Function

class AddsFavouriteMapper(private val store: LocalOffersStore) : Function<NetworkResult<CompanyFavourite>, NetworkResult<Boolean>> {
	override fun apply(networkResult: NetworkResult<CompanyFavourite>): NetworkResult<Boolean> =
		when (networkResult) {
			is NetworkResult.Success -> {
				// The write also pushes the new list to companyFavouritesRelay through
				// setCompanyFavourite.
				store.offersPreferences.setCompanyFavourite(store.getLocalFavourites() + networkResult.data)
				NetworkResult.Success(true)
			}
			is NetworkResult.Failure -> networkResult
		}

}
