/*
 * Handles a click on a shopping-list item: the list content manager adds or removes it, and the
 * code then tracks the change and updates the bottom sheet to match. Everything runs in one
 * Observable. A callable does the selection and the sponsored-product and discount tracking. On
 * the Android main thread the code then picks the bottom-sheet action, may force an ad engagement,
 * and records add or remove events. An item prediction follows, and the stream emits true for
 * every prediction result. Nothing runs until the returned Observable is subscribed.
 */
package ch.evtevex.bring.homeview.common

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrigger
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringBrochureDiscountAttribute
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager
import ch.evtevex.bring.prediction.specification.BringSpecificationManager
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

/**
 * All dependencies are injected. itemTracker also supplies the sponsored-product tracking manager,
 * the item detail manager and the discounts manager used below.
 */
class BringItemClickHandler @Inject constructor(
    val userSettings: BringUserSettings,
    val sponsoredProductManager: BringSponsoredProductManager,
    val userBehaviourTracker: BringUserBehaviourTracking,
    val itemTracker: BringItemTracker,
    val listContentManager: BringListContentManager,
    val itemPredictionManager: BringItemPredictionManager,
    val specificationsManager: BringSpecificationManager,
    val offersTrackingManager: BringOffersTrackingManager,
) {

    /**
     * The callable body runs on whichever scheduler the subscriber uses. The doOnNext stage
     * switches to the main thread, since it drives bottom-sheet UI state.
     */
    fun onBringItemClicked(itemEvent: ItemEvent.Clicked): Observable<Boolean> = Observable
        .fromCallable {
            val bringItem: BringItem = itemEvent.bringItem
            val itemContext = itemEvent.itemContext
            Timber.d("item clicked: ${bringItem.name}")
            // The second value of the returned pair tells whether the click added the item (true)
            // or removed it (false). The later stages destructure the whole pair as item and flag.
            val pair = listContentManager.selectBringItem(bringItem)
            val itemWasAddedToList = pair.second

            val sponsoredProductTrackingManager = itemTracker.sponsoredProductTrackingManager
            if (itemWasAddedToList) {
                // The purchase, recently, search, catalog and pantry contexts share one browse
                // trigger. Any context not named here falls back to the section spotlight trigger.
                val trigger = when (itemContext) {
                    BringItemContext.PURCHASE,
                    BringItemContext.RECENTLY,
                    BringItemContext.SEARCH,
                    BringItemContext.CATALOG,
                    BringItemContext.PANTRY -> "Add-SP-Browse"
                    BringItemContext.RECOMMENDED_SECTION -> "Add-SP-Recommended"
                    BringItemContext.PROMOTED_SECTION -> "Add-SP-PromotedSection"
                    else -> "Add-SP-SectionSpotlight"
                }
                trackSponsoredProductTrigger(sponsoredProductTrackingManager, bringItem.itemId, trigger)
            } else {
                val trigger = when (itemContext) {
                    BringItemContext.PURCHASE,
                    BringItemContext.RECENTLY,
                    BringItemContext.SEARCH,
                    BringItemContext.CATALOG,
                    BringItemContext.PANTRY -> "Remove-SP-Browse"
                    BringItemContext.PROMOTED_SECTION -> "Remove-SP-PromotedSection"
                    // Removing from the recommended section fires no sponsored-product trigger.
                    // The null trigger makes the let below skip tracking.
                    BringItemContext.RECOMMENDED_SECTION -> null
                    else -> "Remove-SP-SectionSpotlight"
                }
                trigger?.let {
                    trackSponsoredProductTrigger(sponsoredProductTrackingManager, bringItem.itemId, it)
                }

                // A non-blank assignedTo on the item's detail for the current list is used as a
                // discount uuid and reported as removed with the BROWSE type. A missing detail or
                // a blank value becomes null, and nothing is tracked.
                val discountUuid = itemTracker.listItemDetailManager
                    .getItemDetailForCurrentList(bringItem.itemId)
                    ?.assignedTo
                    .nullIfBlank()

                discountUuid?.let {
                    itemTracker.discountsManager.trackDiscountUuid(
                        bringItem,
                        it,
                        BringDiscountsManager.DiscountOnMainRemovedType.BROWSE
                    )
                }
            }
            // Returning the pair passes both the item and the added flag to the main-thread stage.
            pair
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { (bringItem, itemWasAddedToList) ->

            when {
                // On add, the specifications-only sheet opens when suggested specifications exist;
                // otherwise item details close. The suggestions are queried separately in each
                // branch.
                itemWasAddedToList && specificationsManager.getSuggestedSpecificationsForItemNow(bringItem)
                    .isNotEmpty() -> BringHomeViewBottomSheetCoordinator.STREAM.onNext(
                    BringBottomSheetEvent.ItemDetail.SpecificationsOnly(bringItem)
                )

                itemWasAddedToList && specificationsManager.getSuggestedSpecificationsForItemNow(bringItem)
                    .isEmpty() -> BringHomeViewBottomSheetCoordinator.closeItemDetails()

                // Every removal closes any open item details.
                !itemWasAddedToList -> BringHomeViewBottomSheetCoordinator.closeItemDetails()
            }

            // A forced ad engagement opens only on add, only when the manager asks for it, and
            // only when a list uuid is set. The item details open first, and then the engagement
            // is marked as shown.
            if (itemWasAddedToList &&
                sponsoredProductManager.shouldForceEngagementAction(bringItem.itemId) &&
                userSettings.bringListUuid != null
            ) {
                BringHomeViewBottomSheetCoordinator.openItemDetailsForAd(bringItem)
                sponsoredProductManager.showedForcedEngagementAction(bringItem.itemId)
            }

            val itemContext = itemEvent.itemContext
            // Adds are tracked here and then leave the lambda early, so the removal tracking below
            // runs only for removed items.
            if (itemWasAddedToList) {
                trackAddEvent(
                    itemContext = itemContext,
                    itemId = bringItem.itemId,
                )
                return@doOnNext
            }

            // handle potential special item removed event
            val attributes = bringItem.attributes
            val itemId = bringItem.itemId

            // Only the first brochure discount attribute on the item is used, and extra ones are
            // ignored.
            val discountAttribute = attributes
                .filterIsInstance<BringBrochureDiscountAttribute>()
                .firstOrNull()

            if (discountAttribute != null) {
                var companyBrn = discountAttribute.companyBrn

                if (companyBrn == null) {
                    Timber.w("RetailProduct: Missing companyBrn for item=$itemId, discountUuid=${discountAttribute.uuid}")
                }

                // A missing companyBrn is logged and then replaced with an empty string, so the
                // retail-product removal event is still sent.
                if (companyBrn == null) companyBrn = ""

                val discountUuid = discountAttribute.uuid

                offersTrackingManager.trackRetailProductListEvent(
                    BringOffersTrigger.RETAIL_PRODUCT_REMOVED_BROWSE,
                    companyBrn,
                    discountUuid,
                    itemId
                )
            }

            // Every removal is recorded in user behaviour tracking, whether or not the item had a
            // discount attribute.
            userBehaviourTracker.trackShoppingListRemovedItem(itemId)

        }.flatMapSingle { (bringItem, _) ->
            itemPredictionManager.performItemPrediction(bringItem, null, null)
                .map {
                    // The prediction runs for both adds and removals. Its result is only logged,
                    // and other result values do nothing. The map yields true in every case, so
                    // the emitted value does not reflect the prediction outcome.
                    when (it) {
                        BringItemPredictionManager.Result.PREDICTION_SUCCESSFUL -> Timber.i("item prediction successful")
                        BringItemPredictionManager.Result.ITEM_PREDICTION_NOT_APPLICABLE -> Timber.i("item prediction not performed")
                        BringItemPredictionManager.Result.FAILED -> Timber.i("item prediction failed")
                        else -> Unit
                    }
                    true
                }
        }

    // Fires the given sponsored product trigger if the item is a currently valid sponsored product
    private fun trackSponsoredProductTrigger(
        sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
        itemId: String,
        trigger: String,
    ) {
        // Items missing from the cached map of valid sponsored products return early, so ordinary
        // items trigger nothing.
        val product: SponsoredProduct =
            sponsoredProductTrackingManager.cachedValidSponsoredProductsByIdMap[itemId] ?: return
        // The placeholder fills only the campaign, revenue, item id and currency and leaves every
        // other field null. The tracking configurations are looked up for the same trigger and
        // product.
        sponsoredProductTrackingManager.performTrigger(
            itemId,
            trigger,
            BringSponsoredProductPlaceholder(
                product.campaign,
                product.revenue,
                null,
                null,
                null,
                null,
                null,
                null,
                itemId,
                null,
                null,
                product.currency,
                null,
                null
            ).toTrackingReplacements(),
            sponsoredProductTrackingManager.getTrackingConfigurations(trigger, product, null)
        )
    }

    /**
     * Records user behaviour for an item added from the given context.
     */
    private fun trackAddEvent(
        itemId: String,
        itemContext: BringItemContext,
    ) {
        // Every add is first recorded as a browse add. The context-specific event follows for the
        // search, recently, catalog, recommended and promoted contexts.
        userBehaviourTracker.trackShoppingListAddedItemBrowse(itemId)

        when (itemContext) {
            BringItemContext.SEARCH -> {
                userBehaviourTracker.trackShoppingListAddedItemSearch(itemId)
            }
            BringItemContext.RECENTLY -> {
                userBehaviourTracker.trackShoppingListAddedItemRecentlySection(itemId)
            }
            BringItemContext.CATALOG -> {
                userBehaviourTracker.trackShoppingListAddedItemBrowseCatalog(itemId)
            }
            BringItemContext.RECOMMENDED_SECTION -> {
                userBehaviourTracker.trackShoppingListAddedItemRecommendedSection(itemId)
            }
            BringItemContext.PROMOTED_SECTION -> {
                userBehaviourTracker.trackShoppingListAddedItemPromotedSection(itemId)
            }
            else -> {
                userBehaviourTracker.trackShoppingListAddedItemBrowse(itemId)
            }
        }
    }
}
