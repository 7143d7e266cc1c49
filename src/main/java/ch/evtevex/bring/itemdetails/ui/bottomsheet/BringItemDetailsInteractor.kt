package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.activities.`BringMainStartCoordinator$checkIfNeedsToShowGdprDialog$1`
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.ui.`BringDiscountDetailsDialog$listenForItemDetailChanges$1`
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService
import ch.evtevex.bring.prediction.specification.BringSpecificationManager
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject

/**
 * Holds the collaborators that the item-details functions and mappers in this package reach
 * through. It keeps no state of its own.
 */
class BringItemDetailsInteractor @Inject constructor(
        val specificationManager: BringSpecificationManager,
        val userBehaviourTracker: BringUserBehaviourTracking,
        val sponsoredProductManager: BringSponsoredProductManager,
        val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
        val listItemDetailManager: BringListItemDetailManager,
        val statisticsService: BringStatisticsService,
        val localUserStore: BringLocalUserStore,
        val userSettings: BringUserSettings,
        val discountsManager: BringDiscountsManager,
        val listContentManager: BringListContentManager,
        val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) {

    /**
     * Removes the image from the locally stored item details, emitting [RemoveImageReducer] first.
     */
    fun removeItemDetailsImage(itemId: String, listUuid: String): Observable<Any> {
        // The store is read once, so the lookup and both follow-up steps act on the same instance.
        val listItemDetailStore = listItemDetailManager.listItemDetailStore
        // Whatever the lookup yields is mapped to ItemDetailsNoopReducer, so only the first
        // emission changes the view state.
        return listItemDetailStore.getLocalItemDetails(listUuid, itemId)
                .doOnSuccess(`BringMainStartCoordinator$checkIfNeedsToShowGdprDialog$1`(1, listItemDetailStore))
                .flatMap(`BringDiscountDetailsDialog$listenForItemDetailChanges$1`(listItemDetailStore))
                .toObservable()
                .map(RemoveItemDetailsImageMapper)
                .startWithItem(RemoveImageReducer)
    }

    /**
     * Returns a [Single] containing the [BringItemDetailsReducer] to change the specification of the
     * given [BringItem] to the given specification
     *
     * @param bringItem    the [BringItem] to be modified
     * @param specification the new specification of the given [BringItem]
     * @param type          the [BringItemModificationType] of the given change
     * @return the reducer applying the transformation
     */
    fun changeSpecification(bringItem: BringItem, specification: String, type: BringItemModificationType): Single<BringItemDetailsReducer> {
        // Equal text short-circuits: nothing is selected and no list snapshot is read. For
        // example, "1kg" to "1kg" yields ItemDetailsNoopReducer.
        return if (bringItem.specification == specification) {
            Single.just(ItemDetailsNoopReducer)
        } else {
            // Only the first component of the selection result is used.
            val (itemWithModification) = listContentManager.selectBringItemWithSpecification(bringItem, specification, type)
            // The engagement action is looked up for the modified item, so it reflects the new
            // specification, not the old one.
            val engagementAction = getEngagementActionForItem(itemWithModification)
            return listContentManager.listContentSnapshotAsync.map(ChangeSpecificationFunction(itemWithModification, engagementAction, this))

        }
    }


    fun getEngagementActionForItem(bringItem: BringItem): Optional<SponsoredProduct.EngagementAction> {
        // Splits on a comma plus a space exactly and drops empty pieces. "Bio, 1kg" gives ["Bio",
        // "1kg"], "Bio,1kg" stays one piece, and "" gives an empty list.
        val spsToT = bringItem.specification.split(", ").filter { it.isNotEmpty() }
        // The result is empty when no cached sponsored product matches the item id, or when the
        // match returns no action for these pieces.
        return sponsoredProductManager.cachedSponsoredProducts.let { SponsoredProducts.find(bringItem.itemId, it) }.let { Optional.ofNullable(it?.getEngagementAction(spsToT)) }
    }
}
