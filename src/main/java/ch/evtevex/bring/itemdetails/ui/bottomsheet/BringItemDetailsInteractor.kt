/*
 * Gathers the managers and services that the item details sheet needs, and builds its loading and
 * editing streams from them. The collapsed load emits the initial data and the suggested
 * specifications. The expanded load appends one reducer that joins history, item detail, discounts
 * and engagement action. Specification changes go through the list content manager and come back
 * as reducers over a fresh list content snapshot. The Function classes of this package reach these
 * collaborators through the public properties.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService
import ch.evtevex.bring.prediction.specification.BringSpecificationManager
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts.Companion.find
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsInitialParameters
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject

/**
 * All collaborators are injected and exposed as public vals. Handlers and mappers read them
 * directly rather than going through interactor methods.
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
     * Collapsed sheet: the item and its suggested specifications (flavours included).
     */
    fun loadOnlySpecifications(params: ItemDetailsInitialParameters): Observable<BringItemDetailsReducer> {
        // isAd and itemDetailsForCurrentList are evaluated when this method is called, not when
        // the stream is subscribed. The reducers therefore use the values from call time.
        return listContentManager.listContentSnapshotAsync
            .toObservable()
            .flatMap(LoadSpecificationsInitialDataFunction(
                this,
                params,
                sponsoredProductManager.isAd(params.item.itemId),
                discountsManager.itemDetailsForCurrentList
            ))
    }

    /**
     * Expanded sheet: the specifications as above, then engagement action, last modification (and
     * who made it), item detail (image, icon, section), assigned discount and matching discounts.
     */
    fun loadItemDetails(params: ItemDetailsInitialParameters): Observable<BringItemDetailsReducer> {
        val item = params.item
        val listUuid = params.listUuid
        // first() emits the first item detail that is observed, or an empty Optional if the source
        // completes without one. Because itemDetail is used twice below, each use subscribes to it
        // separately.
        val itemDetail: Single<Optional<BringListItemDetail>> =
            listItemDetailManager.observeItemDetailForList(listUuid, item.itemId).first(Optional.empty())
        // A failed history lookup becomes an empty history. The modifying user is the list member
        // whose publicUuid matches the entry's modifier. The user is null when there is no entry
        // or no member matches.
        val historyAndUser: Single<Pair<BringUser?, Optional<BringListItemHistory>>> =
            statisticsService.getLastHistoryEntry(listUuid, item.itemId)
                .onErrorReturnItem(Optional.empty())
                .map { history ->
                    val modifier = history.orElse(null)?.let { entry ->
                        localUserStore.getAllUsersForList(listUuid).firstOrNull { it.publicUuid == entry.modifyingUserPublicUuid }
                    }
                    Pair(modifier, history)
                }
        // zip emits once, after every source has produced an item. take(1) caps the matching
        // discounts at one item, so at most one reducer comes out. Only the history and the
        // assigned discount fall back on error. An error from any other source ends the stream.
        val information = Observable.zip(
            Observable.just(getEngagementActionForItem(item)),
            historyAndUser.toObservable(),
            itemDetail.toObservable(),
            itemDetail.flatMap(LoadDiscountFunction(this)).onErrorReturnItem(Optional.empty()).toObservable(),
            discountsManager.getMatchingDiscountsForBringItem(item.itemId).take(1),
            listContentManager.listContentSnapshotAsync.toObservable(),
            LoadItemDetailsInitialDataFunction(this)
        )
        // concat subscribes to the detail sources only after the specification reducers have
        // completed. The information reducer therefore always follows them.
        return Observable.concat(loadOnlySpecifications(params), information)
    }

    /**
     * Removes the image of the item's details (locally and on the backend), emitting
     * [RemoveImageReducer] first.
     */
    fun removeItemDetailsImage(itemId: String, listUuid: String): Observable<BringItemDetailsReducer> {
        // startWithItem emits RemoveImageReducer before the store call is subscribed. The store's
        // result is then reduced to a no-op.
        return listItemDetailManager.listItemDetailStore.removeItemDetailsImage(listUuid, itemId)
                .toObservable()
                .map<BringItemDetailsReducer>(RemoveItemDetailsImageMapper)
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
        // If the specification is unchanged, the list content manager is never touched and nothing
        // is recomputed.
        return if (bringItem.specification == specification) {
            Single.just(ItemDetailsNoopReducer)
        } else {
            // The first component of the manager's result is the item carrying the new
            // specification. The engagement action is derived from that item, not from the old
            // one.
            val (itemWithModification) = listContentManager.selectBringItemWithSpecification(bringItem, specification, type)
            val engagementAction = getEngagementActionForItem(itemWithModification)
            // The reducer is built when the list content snapshot arrives.
            return listContentManager.listContentSnapshotAsync.map(ChangeSpecificationFunction(itemWithModification, engagementAction, this))

        }
    }


    fun getEngagementActionForItem(bringItem: BringItem): Optional<SponsoredProduct.EngagementAction> {
        // The specification is split on ", " and empty parts are dropped. For example, "bio, 1kg"
        // gives ["bio", "1kg"], and an empty specification gives an empty list. The action is
        // empty when the item has no cached sponsored product.
        val spsToT = bringItem.specification.split(", ").filter { it.isNotEmpty() }
        return Optional.ofNullable(sponsoredProductManager.cachedSponsoredProducts.find(bringItem.itemId)?.getEngagementAction(spsToT))
    }
}
