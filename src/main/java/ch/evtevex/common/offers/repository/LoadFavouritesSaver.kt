package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite
import io.reactivex.rxjava3.functions.Consumer

/**
 * Replaces the locally stored favourites with the ones loaded from the backend. A failure keeps the
 * stored list.
 */
class LoadFavouritesSaver(private val store: LocalOffersStore) : Consumer<NetworkResult<List<CompanyFavourite>>> {
	override fun accept(networkResult: NetworkResult<List<CompanyFavourite>>) {
		if (networkResult is NetworkResult.Success) {
			store.offersPreferences.setCompanyFavourite(networkResult.data)
		}
	}
}
