/*
 * Chooses how to refresh the discount modules by comparing a freshly loaded provider configuration
 * with the one held by the previous view state.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ReloadDiscountModulesMapper(private val oldViewState: BringOffersFrontViewState, private val bringOffersFrontInteractor: BringOffersFrontInteractor) :
		Function<BringDiscountProviderConfiguration, Observable<out BringOffersFrontReducer>> {

	override fun apply(discountProviderConfigurationOpt: BringDiscountProviderConfiguration): Observable<out BringOffersFrontReducer> {
		// If the configuration is equal to the old one, only the provider cells' discount counts
		// are reloaded, through the list content and digest chain.
		return if (discountProviderConfigurationOpt == oldViewState.discountProviderConfiguration) {
			Observable.just(true)
					.flatMap(ReloadProviderCellsMapper(bringOffersFrontInteractor))
		} else {
			// A changed configuration rebuilds the whole module from the location permission, a
			// blocking list content snapshot and the list item details. With no list uuid, the
			// details are an empty list.
			val locationPermissionState = bringOffersFrontInteractor.locationManager.getLocationPermissionState()
			val listContentSnapshotBlocking = bringOffersFrontInteractor.listContentManager.listContentSnapshotBlocking
			val bringListUuid = bringOffersFrontInteractor.userSettings.bringListUuid
			val allListItemDetails = bringListUuid
					?.let { listUuid -> bringOffersFrontInteractor.listItemDetailManager.getAllListItemDetailsForListAsList(listUuid) }
					.orEmpty()

			Observable.just(BringReloadDiscountsModuleReducer(discountProviderConfigurationOpt,
					listContentSnapshotBlocking, allListItemDetails, locationPermissionState))
		}
	}
}
