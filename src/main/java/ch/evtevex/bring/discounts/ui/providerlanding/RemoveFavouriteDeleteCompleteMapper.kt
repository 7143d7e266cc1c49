/*
 * Chooses which provider configuration the remove-favourite flow continues with. A true deletion
 * result syncs the configuration through the provider local store manager, while false reads the
 * existing local configuration without syncing. Either source is turned into an Observable for the
 * following flatMap.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RemoveFavouriteDeleteCompleteMapper(
		val interactor: BringDiscountProviderLandingInteractor,
) : Function<Boolean, ObservableSource<BringDiscountProviderConfiguration>> {

	override fun apply(isStoreDeleted: Boolean): ObservableSource<BringDiscountProviderConfiguration> {
		return if (isStoreDeleted) {
			interactor.discountsManager.providerLocalStoreManager.syncProviderConfiguration().toObservable()
		}
		else {
			interactor.discountsManager.providerLocalStoreManager.discountProviderConfiguration.toObservable()
		}
	}
}
