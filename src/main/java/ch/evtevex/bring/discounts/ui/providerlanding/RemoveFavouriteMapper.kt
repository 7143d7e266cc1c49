/*
 * Removes a provider's favourite store and rebuilds the landing content. It first decides which
 * store deletion to run, shows a progress dialog on subscribe and tracks the outcome. It then
 * syncs or reads the provider configuration, fetches this provider's configuration and reloads the
 * discount front into a reducer. The steps run strictly in that order because each flatMap waits
 * for the previous result.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import java.util.Optional
import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class RemoveFavouriteMapper(val interactor: BringDiscountProviderLandingInteractor) : Function<ProviderLandingParameters, ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>>> {

	override fun apply(data: ProviderLandingParameters): ObservableSource<BringMviReducer<BringDiscountProviderLandingViewState>> {
		val discountsManager = interactor.discountsManager
		val providerId = data.providerId
		val userStoreUuid = data.userStoreUuid
		// Without a provider id nothing is deleted and false flows on, which later selects the
		// unsynced local configuration.
		val deleteStore: Single<Boolean> = if (providerId == null) {
			Single.just(false)
		} else if (userStoreUuid == null) {
			// without a user store id the store to delete is looked up in the local provider configuration
			discountsManager.providerLocalStoreManager.discountProviderConfiguration
			                .map { configuration -> Optional.ofNullable(configuration.getProvider(providerId)?.selectedStores?.firstOrNull()?.userStoreUuid) }
			                .flatMap { selectedStoreUuid ->
				                if (selectedStoreUuid.isPresent) {
					                // Only the first selected store's uuid is used; if the
					                // provider, its selected stores or that uuid is missing, the
					                // Optional is empty and false is emitted instead.
					                discountsManager.discountsService.deleteStore(providerId, selectedStoreUuid.get())
				                } else {
					                Single.just(false)
				                }
			                }
		} else {
			// With an explicit user store uuid, the deletion goes straight to the service without
			// consulting the local configuration.
			discountsManager.discountsService.deleteStore(providerId, userStoreUuid)
		}
		// doOnSubscribe shows the progress dialog before the deletion starts, and
		// RemoveFavouriteTracker then records a removal for every result, true or false.
		return deleteStore
		                .doOnSubscribe { interactor.navigator.activity.showProgressDialog() }
		                .toObservable()
		                .doOnNext(RemoveFavouriteTracker(interactor, data))
		                .flatMap(RemoveFavouriteDeleteCompleteMapper(interactor))
		                .flatMap(RemoveFavouriteProviderConfigurationMapper(interactor, data))
		                .flatMap(RemoveFavouriteConfigMapper(interactor, data))
	}

}
