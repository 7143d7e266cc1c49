/*
 * Sends a ProviderLandingFavouriteRemoved tracking event for the provider id on every deletion
 * result, including false, because the Boolean is not read.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import io.reactivex.rxjava3.functions.Consumer

class RemoveFavouriteTracker(
		val interactor: BringDiscountProviderLandingInteractor,
		val data: ProviderLandingParameters,
) : Consumer<Boolean> {

	override fun accept(deleteComplete: Boolean) {
		interactor.trackingManager.trackProvider(data.providerId, "ProviderLandingFavouriteRemoved")
	}
}
