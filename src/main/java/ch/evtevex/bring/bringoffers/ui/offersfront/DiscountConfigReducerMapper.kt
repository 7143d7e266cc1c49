/*
 * Builds a reload-discounts reducer from a discount provider configuration, adding the current
 * list content, the item details of the user's list and the location permission state. Each of
 * these is read from the interactor's managers and settings at the moment apply runs.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import io.reactivex.rxjava3.functions.Function

class DiscountConfigReducerMapper(private val interactor: BringOffersFrontInteractor) :
        Function<BringDiscountProviderConfiguration, BringReloadDiscountsModuleReducer> {

    override fun apply(discountProviderConfiguration: BringDiscountProviderConfiguration): BringReloadDiscountsModuleReducer {
        val locationPermissionState = interactor.locationManager.getLocationPermissionState()
        // When userSettings has no bringListUuid, the item-detail lookup is skipped and an empty
        // list is passed rather than null.
        return BringReloadDiscountsModuleReducer(
                discountProviderConfiguration = discountProviderConfiguration,
                listContent = interactor.listContentManager.listContentSnapshotBlocking,
                itemDetails = interactor.userSettings.bringListUuid
                        ?.let { interactor.listItemDetailManager.getAllListItemDetailsForListAsList(it) }
                        .orEmpty(),
                permissionState = locationPermissionState
        )
    }
}
