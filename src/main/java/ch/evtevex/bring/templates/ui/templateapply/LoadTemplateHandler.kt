package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringItemDetailsInteractor
import ch.evtevex.bring.itemdetails.ui.bottomsheet.LoadDiscountFunction
import ch.evtevex.bring.itemdetails.ui.bottomsheet.LoadItemDetailsForInitialDataFunction
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsInitialParameters
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

// Shared handler: finishes the template screen on error, and loads the item details data
internal class LoadTemplateHandler(private val owner: Any) : Consumer<Throwable>, Function<ItemDetailsInitialParameters, Observable<*>> {
    /**
     * Here the owner must be a BringTemplateApplyInteractor or the cast throws. Any error closes
     * the template screen.
     */
    override fun accept(throwable: Throwable) {
        (owner as BringTemplateApplyInteractor).templateApplyNavigator.activity.finish()
    }

    override fun apply(initialParameters: ItemDetailsInitialParameters): Observable<*> {
        val item = initialParameters.item
        val productValue = item.itemId
        // In this role the owner must be a BringItemDetailsInteractor, so one instance serves only
        // one of its two roles.
        val bringInteractor = owner as BringItemDetailsInteractor
        val engagementAction = bringInteractor.getEngagementActionForItem(item)
        val listItemDetailManager = bringInteractor.listItemDetailManager
        val userSettings = bringInteractor.userSettings

        // track opening the details of a sponsored product
        if (engagementAction.isPresent) {
            val trackingManager = bringInteractor.sponsoredProductTrackingManager
            // An id missing from the cache gives null, and then nothing is tracked.
            val product = trackingManager.cachedValidSponsoredProductsByIdMap[productValue] as SponsoredProduct?
            if (product != null) {
                trackingManager.performTrigger(
                    productValue,
                    "Open-SP-ItemDetails",
                    BringSponsoredProductPlaceholder(product.campaign, product.revenue, null, null, null, null, null, null,
                        productValue, null, null, product.currency, null, null).toTrackingReplacements(),
                    trackingManager.getTrackingConfigurations("Open-SP-ItemDetails", product, null)
                )
            }
        }

        // This source emits exactly one value. Zip pairs items by position, so the combined result
        // is emitted at most once.
        val hasOfferObservable = Observable.just(engagementAction)

        val historyListUuid = userSettings.bringListUuid
        // Without a list uuid, each source falls back to one empty value so zip still gets an item
        // from it.
        val lastHistoryEntryObservable = if (historyListUuid == null) {
            Observable.just(Pair(null, Optional.empty<Any>()))
        } else {
            bringInteractor.statisticsService.getLastHistoryEntry(historyListUuid, productValue)
                .map(ListChosenHandler(1, bringInteractor)).toObservable()
        }

        val detailListUuid = userSettings.bringListUuid
        val itemDetailsObservable = if (detailListUuid == null) {
            Observable.just(Optional.empty<Any>())
        } else {
            listItemDetailManager.observeItemDetailForList(detailListUuid, productValue)
        }

        val discountListUuid = userSettings.bringListUuid
        val discountObservable = if (discountListUuid == null) {
            Observable.just(Optional.empty<Any>())
        } else {
            listItemDetailManager.observeItemDetailForList(discountListUuid, productValue)
                .flatMapSingle(LoadDiscountFunction(0, bringInteractor))
        }

        val matchingDiscounts = bringInteractor.discountsManager.getMatchingDiscountsForBringItem(productValue)
        val itemContentObservable = bringInteractor.listContentManager.listContentSnapshotAsync.toObservable()

        // Zip waits for one item from each of the six sources. If any source completes without
        // emitting, nothing is produced.
        return Observable.zip(hasOfferObservable, lastHistoryEntryObservable, itemDetailsObservable,
            discountObservable, matchingDiscounts, itemContentObservable, LoadItemDetailsForInitialDataFunction(bringInteractor))
    }
}
