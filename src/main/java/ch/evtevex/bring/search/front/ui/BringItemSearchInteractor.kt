package ch.evtevex.bring.search.front.ui

import android.annotation.SuppressLint

import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProductEnrichment
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrigger
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringBrochureDiscountAttribute
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager
import ch.evtevex.bring.prediction.pantry.BringLocalPantryPredictionsStore
import ch.evtevex.bring.prediction.productrecommendations.BringProductRecommendationsManager
import ch.evtevex.bring.prediction.specification.BringSpecificationManager
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.bring.search.common.BringSearchStash
import ch.evtevex.bring.search.front.rest.BringLocalSearchfrontStore
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import ch.evtevex.bring.utils.extensions.normalize
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.rx.toV3
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Backs the search front: pantry and recommendation sections, toggling items from search results,
 * and the tracking sent for those toggles.
 */
@SuppressLint("CheckResult")
class BringItemSearchInteractor @Inject constructor(private val listContentManager : BringListContentManager,
                                                            private val userSettings : BringUserSettings,
                                                            private val itemSearchManager : BringItemSearchManager,
                                                            private val itemTracker : BringItemTracker,
                                                            private val navigator : BringSearchNavigator,
                                                            private val sponsoredProductManager : BringSponsoredProductManager,
                                                            private val sponsoredProductTrackingManager : BringSponsoredProductTrackingManager,
                                                            private val productRecommendationsManager : BringProductRecommendationsManager,
                                                            private val localSearchfrontStore : BringLocalSearchfrontStore,
                                                            private val pantryPredictionsStore : BringLocalPantryPredictionsStore,
                                                            private val specificationsManager : BringSpecificationManager,
                                                            private val itemPredictionManager : BringItemPredictionManager,
                                                            private val userBehaviourTracker : BringUserBehaviourTracking,
                                                            private val listItemDetailManager : BringListItemDetailManager,
                                                            private val columnCount : Int,
                                                            private val personalisationManager : BringPersonalisationManager,
                                                            private val bringDiscountsManager : BringDiscountsManager,
                                                            private val promotedSectionManager : BringPromotedSectionManager,
                                                            private val itemPurchaseConditionsToggle : BringItemPurchaseConditionsFeatureToggle,
                                                            private val searchStash : BringSearchStash,
                                                            private val offersTrackingManager : BringOffersTrackingManager) {

    // Pairs the item and its selected flag with its matching discounts, emitting one Triple for
    // each discounts emission.
    private fun reduceSearchItemSelectedResult(result : Pair<BringItem, Boolean>) : Observable<*> {
        val selected = result.second
        return bringDiscountsManager.getMatchingDiscountsForBringItem(result.first.itemId)
                .flatMap { discounts ->
                    Observable.just(Triple(result.first, selected, discounts))
                }
    }

    // Emits an empty list when no list is set. Load errors also become an empty list, so the
    // section never errors.
    fun getPantryPredictionList() : Observable<List<BringItem>> {
        if (userSettings.bringListUuid == null) {
            return Observable.just(emptyList())
        }

        // The null check above guards this read.
        return pantryPredictionsStore.loadPantryPredictions(userSettings.bringListUuid!!, userSettings.currentListArticleLanguage)
                .toObservable()
                .map { bringListPantry ->
                    val contentSnapshot = listContentManager.listContentSnapshotBlocking
                    // Cycle-time predictions win when present. The suggestions are used only when
                    // predictions are null or empty.
                    if (bringListPantry.cycleTimePredictions.isNotNullOrEmpty()) {
                        // only predictions whose cycle is far enough along are suggested
                        bringListPantry.cycleTimePredictions.filter {
                            // The bound is inclusive, so a ratio of 0.75 is kept and 0.74 is
                            // dropped.
                            it.ratio >= 0.75
                        }.mapNotNull {
                            // Predicted items missing from the current list snapshot are dropped,
                            // not returned as nulls.
                            contentSnapshot.getItemByItemId(it.itemId)
                        }
                    } else {
                        bringListPantry.cycleTimeSuggestion.mapNotNull {
                            contentSnapshot.getItemByItemId(it.itemId)
                        }
                    }
                }
                .onErrorReturn { ArrayList() }
                .distinctUntilChanged()
    }

    // The query is tied to the RECOMMENDATIONS_IN_SEARCH table, so it re-emits when that table
    // changes. A NULL activeFrom or activeTo leaves that side of the window open. activeFrom is
    // inclusive and activeTo is exclusive.
    fun getRecommendedSection() : Observable<List<BringItem>> {
        return promotedSectionManager.localPromotedSectionStore.recommendationDao.briteDatabase
                .createQuery("RECOMMENDATIONS_IN_SEARCH",
                        "SELECT DISTINCT identification FROM RECOMMENDATIONS_IN_SEARCH WHERE (activeFrom IS NULL OR activeFrom <= date('now')) AND (activeTo IS NULL OR activeTo > date('now'))")
                .mapToOneOrDefault<List<String>>({ cursor ->
                    // the whole result set is collected into one list
                    val identifications = mutableListOf<String>()
                    // The cursor is already on the first row when this runs, so the first row is
                    // read before moveToNext. A result with no rows yields the emptyList default
                    // instead.
                    do {
                        identifications.add(cursor.getString(0))
                    } while (cursor.moveToNext())
                    identifications
                }, emptyList())
                .onErrorReturnItem(emptyList())
                .toV3()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // With no identifications, the item lookup is skipped and an empty section is
                    // emitted.
                    if (it.isNotEmpty()) {
                        listContentManager.getItemsByIdStream(it)
                    } else {
                        Observable.just(ArrayList())
                    }
                }
                .onErrorReturn { ArrayList() }
                .distinctUntilChanged()
    }

    // With select true, the result flag is always true. Otherwise the flag comes from
    // selectBringItemWithSpecification.
    fun toggleItemFromSearch(item : BringItem, select : Boolean, searchString : String?, type : BringItemModificationType) : Pair<BringItem, Boolean> {
        val result = if (select) {
            listContentManager.createNewUserBringItemAndSelect(item.name, searchString) to true
        } else {
            listContentManager.selectBringItemWithSpecification(item, searchString, type)
        }

        val updatedItem = result.first
        val removed = result.second

        // A forced engagement opens the item detail, then marks the action as shown so it is not
        // forced again.
        if (removed) {
            // product is selected
            val itemId = item.itemId
            if (sponsoredProductManager.shouldForceEngagementAction(itemId)) {
                navigator.navigateToItemDetail(updatedItem, sponsoredProductManager.isAd(itemId))
                sponsoredProductManager.showedForcedEngagementAction(itemId)
            }
        }

        // The stash keeps an item only while the flag is true. Clearing sets the field to null but
        // pushes nothing to the stream.
        if (removed) {
            searchStash.currentItem = updatedItem
            searchStash.currentItemStream.accept(updatedItem)
        } else {
            searchStash.currentItem = null
        }

        return result
    }

    // Sponsored-product and discount tracking needs a non-null searchString. User-behaviour
    // tracking below runs either way. A true removed flag takes the add path.
    fun trackItemSelected(searchString : String?,
                          bringItem : BringItem,
                          removed : Boolean,
                          enrichmentType : BringSponsoredProductEnrichment.EnrichmentType?) {

        if (searchString != null) {
            val comesFromExperiment = bringItem.comesFromExperiment
            val trackingManager = itemTracker.sponsoredProductTrackingManager

            if (removed) {
                val itemId = bringItem.itemId
                val unmappedUserItemFeatureToogle = trackingManager.unmappedUserItemFeatureToogle
                val product = trackingManager.getCachedValidSponsoredProductsByIdMap()[itemId]
                // Add triggers fire only for items in the cached valid sponsored products.
                if (product != null) {
                    val matchType = product.nameConfig.matchType
                    val threshold = product.nameConfig.threshold
                    // Both sides are normalized and lowercased with Locale.ROOT, so matching does
                    // not depend on the device locale.
                    val productName = product.nameConfig.name.normalize().lowercase(Locale.ROOT)
                    val query = searchString.normalize().lowercase(Locale.ROOT)
                    trackingManager.lastTimeTriggerAddRemoveItem = DateTime.now()
                    // Add-SP-Search fires for every sponsored add. At most one of the branches
                    // below then adds a more specific trigger.
                    trackingManager.getCachedValidSponsoredProductsByIdMap()[itemId]?.let {
                        trackingManager.performTrigger(itemId, "Add-SP-Search",
                                BringSponsoredProductPlaceholder(it.campaign, it.revenue, searchString, null, null, null, null, null,
                                        itemId, null, null, it.currency).toTrackingReplacements(),
                                trackingManager.getTrackingConfigurations("Add-SP-Search", it, null))
                    }
                    // Branches are tried in order: prefix, item linking, keywords, contains. A
                    // prefix hit therefore hides a contains hit. With threshold 3, "Mil" for
                    // "Milk" fires ProductName, not CharacterMatch. The length test uses the raw
                    // searchString, not the normalized query.
                    if (searchString.length >= threshold && productName.startsWith(query)) {
                        Timber.v("$itemId search impression SP tracking")
                        trackingManager.performTrigger(itemId, "Add-SP-Search-ProductName",
                                BringSponsoredProductPlaceholder(product.campaign, product.revenue, searchString, null, null, null, null, null,
                                        null, null, null, product.currency, product.nameConfig.name, threshold).toTrackingReplacements(),
                                trackingManager.getTrackingConfigurations("Add-SP-Search-ProductName", product, null))
                    } else if (enrichmentType is BringSponsoredProductEnrichment.EnrichmentType.ItemLinking) {
                        val matchingItemId = enrichmentType.matchingItemId
                        Timber.v("search itemLinking impression v2 tracking")
                        trackingManager.performTrigger(itemId, "Add-SP-Search-Productlink",
                                BringSponsoredProductPlaceholder(product.campaign, product.revenue, null, null, null, null,
                                        matchingItemId, null, itemId, null, null, product.currency).toTrackingReplacements(),
                                trackingManager.getTrackingConfigurations("Add-SP-Search-Productlink", product, null))
                        // The unmapped-by-dictionary event needs the toggle enabled and an item
                        // that comes from the experiment.
                        if (unmappedUserItemFeatureToogle.isEnabled && comesFromExperiment) {
                            Timber.tag("search.tracking")
                            Timber.d("track ADD_SP_UNMAPPED_BY_DICT for ${product.campaign} / $matchingItemId}")
                            trackingManager.featureToggleTrackingManager.trackEvent(unmappedUserItemFeatureToogle,
                                    "addSponsoredProductSearchProductlinkUnmappedByDictionary",
                                    TrackingPlaceholderReplacements(mapOf("campaign" to product.campaign, "itemLink" to matchingItemId)))
                        }
                    } else if (enrichmentType is BringSponsoredProductEnrichment.EnrichmentType.Keywords) {
                        val matchingKeywords = enrichmentType.matchingKeywords
                        // Keyword triggers are throttled per "$itemId-keyword". When allowed, one
                        // trigger fires for each matching keyword.
                        if (trackingManager.isLastTrackingOlderThan("$itemId-keyword")) {
                            Timber.v("search keyword impression v2 tracking for $itemId")
                            for (keyword in matchingKeywords) {
                                trackingManager.getCachedValidSponsoredProductsByIdMap()[itemId]?.let {
                                    trackingManager.performTrigger(itemId, "Add-SP-Search-Keyword",
                                            BringSponsoredProductPlaceholder(it.campaign, it.revenue, null, null, null,
                                                    keyword, null, null, itemId, null, null, it.currency).toTrackingReplacements(),
                                            trackingManager.getTrackingConfigurations("Add-SP-Search-Keyword", it, null))
                                }
                            }
                        }
                    } else if (productName.contains(query) && matchType == SponsoredProduct.MatchType.CONTAINS
                            && (threshold == 0 || searchString.length >= threshold)) {
                        // Reached only for CONTAINS products whose name holds the query off its
                        // start. A threshold of 0 means no minimum length.
                        Timber.v("$itemId search impression sp char match tracking")
                        trackingManager.performTrigger(itemId, "Add-SP-Search-CharacterMatch",
                                BringSponsoredProductPlaceholder(product.campaign, product.revenue, searchString, null, null, null, null, null,
                                        null, null, null, product.currency, product.nameConfig.name, threshold).toTrackingReplacements(),
                                trackingManager.getTrackingConfigurations("Add-SP-Search-CharacterMatch", product, null))
                    }
                }
            } else {
                // Remove path: Remove-SP-Search fires only for cached sponsored products. The
                // discount check below runs for any item.
                val itemId = bringItem.itemId
                trackingManager.lastTimeTriggerAddRemoveItem = DateTime.now()
                trackingManager.getCachedValidSponsoredProductsByIdMap()[itemId]?.let {
                    trackingManager.performTrigger(itemId, "Remove-SP-Search",
                            BringSponsoredProductPlaceholder(it.campaign, it.revenue, searchString, null, null, null, null, null,
                                    itemId, null, null, it.currency).toTrackingReplacements(),
                            trackingManager.getTrackingConfigurations("Remove-SP-Search", it, null))
                }
                val itemDetail = itemTracker.listItemDetailManager.getItemDetailForCurrentList(bringItem.itemId)
                // A blank assignedTo counts as unassigned, so no discount uuid is tracked.
                val assignedTo = itemDetail?.assignedTo.nullIfBlank()
                if (assignedTo != null) {
                    itemTracker.discountsManager.trackDiscountUuid(bringItem, assignedTo, BringDiscountsManager.DiscountOnMainRemovedType.SEARCH)
                }
            }
        }

        if (removed) {
            userBehaviourTracker.trackShoppingListAddedItemSearch(bringItem.itemId)
        } else {
            userBehaviourTracker.trackShoppingListRemovedItem(bringItem.itemId)
            // Only the first brochure discount attribute is used. Without one, the return ends the
            // method, but nothing else remains to run.
            val retailProduct =
                bringItem.attributes
                    .filterIsInstance<BringBrochureDiscountAttribute>()
                    .firstOrNull() ?: return

            val itemId = bringItem.itemId
            val companyBrn = retailProduct.companyBrn
            // A missing companyBrn is logged and sent as an empty string, so the event is still
            // tracked.
            if (companyBrn == null) Timber.w("RetailProduct: Missing companyBrn for item=$itemId, discountUuid=${retailProduct.uuid}")
            val trigger = BringOffersTrigger.RETAIL_PRODUCT_REMOVED_SEARCH
            offersTrackingManager.trackRetailProductListEvent(trigger, companyBrn ?: "", retailProduct.uuid, itemId)
        }
    }
}
