/*
 * Connects the item search sheet's intent streams to the list content, search, prediction,
 * discount and sponsored-product managers, turning each intent into a stream of
 * BringItemSearchReducer values, or into strings for navigation and discount assignment. Most
 * steps are handed to function and handler objects that receive this interactor, so they can reach
 * its public managers and members. Toggling an item updates the shared BringSearchStash, which
 * holds the current item only while it is to be purchased. Tracking of a selection goes through
 * trackItemSelected: it fires sponsored-product, discount, offer and user-behaviour events, and
 * the removed flag chooses the branch.
 */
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
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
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
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.search.common.model.ItemSearchResult
import ch.evtevex.bring.search.front.model.BottomSheetState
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
 * CheckResult is suppressed because the class builds Rx chains whose return values lint would
 * flag. Every constructor dependency is a public val, so the handler objects built with this
 * interactor can read them. columnCount is a plain Int injected alongside the managers.
 */
@SuppressLint("CheckResult")
class BringItemSearchInteractor @Inject constructor(val listContentManager : BringListContentManager,
                                                            val userSettings : BringUserSettings,
                                                            val itemSearchManager : BringItemSearchManager,
                                                            val itemTracker : BringItemTracker,
                                                            val navigator : BringSearchNavigator,
                                                            val sponsoredProductManager : BringSponsoredProductManager,
                                                            val sponsoredProductTrackingManager : BringSponsoredProductTrackingManager,
                                                            val productRecommendationsManager : BringProductRecommendationsManager,
                                                            val localSearchfrontStore : BringLocalSearchfrontStore,
                                                            val pantryPredictionsStore : BringLocalPantryPredictionsStore,
                                                            val specificationsManager : BringSpecificationManager,
                                                            val itemPredictionManager : BringItemPredictionManager,
                                                            val userBehaviourTracker : BringUserBehaviourTracking,
                                                            val listItemDetailManager : BringListItemDetailManager,
                                                            val columnCount : Int,
                                                            val personalisationManager : BringPersonalisationManager,
                                                            val bringDiscountsManager : BringDiscountsManager,
                                                            val promotedSectionManager : BringPromotedSectionManager,
                                                            val itemPurchaseConditionsToggle : BringItemPurchaseConditionsFeatureToggle,
                                                            val searchStash : BringSearchStash,
                                                            val offersTrackingManager : BringOffersTrackingManager) {

    // ---------------------------------------------------------------------------------------
    // Intents of the search sheet (see BringItemSearchPresenter)
    // ---------------------------------------------------------------------------------------

    /**
     * Enter in the search field: searches the typed text and toggles the best hit (the item
     * named exactly as typed, else the first result, else a new user item with that name).
     */
    fun searchEnter(intent: Observable<BringQuantitySpecificationExtractionResult>): Observable<BringItemSearchReducer> {
        // switchMap disposes an earlier enter's search once newer text arrives, so only the latest
        // enter is resolved. The following flatMap expands each search result into reducers
        // without cancelling results still in flight.
        return intent
            .switchMap(SearchEnterFunction(this))
            .flatMap(SearchEnterResultFunction(this))
    }

    /** Typing: searches the text, or falls back to the empty result for a blank field. */
    fun searchText(intent: Observable<BringQuantitySpecificationExtractionResult>): Observable<BringItemSearchReducer> {
        // With switchMap, each new keystroke disposes the search for the previous text, so results
        // for stale text are never emitted after newer ones.
        return intent.switchMap(SearchTextFunction(this))
    }

    /** The clear button empties the result. */
    fun searchClearText(intent: Observable<Boolean>): Observable<BringItemSearchReducer> {
        // map yields exactly one reducer per clear event, synchronously and without any search.
        return intent.map(SearchClearTextFunction(this))
    }

    /** Opening the sheet shows the predictions and recommended section; closing it empties the sheet. */
    fun onBottomSheetStateChanged(intent: Observable<BottomSheetState>): Observable<BringItemSearchReducer> {
        // doOnNext runs the discount-store handler as a side effect before the state is mapped.
        // switchMap then keeps only the stream of the latest sheet state alive, so a quick close
        // after an open disposes the open's stream.
        return intent
            .doOnNext(DiscountStoreSearchHandler(this))
            .switchMap(BottomSheetStateHandler(this))
    }

    // Maps each emitted pantry list to a reducer. onErrorReturn turns an error into one final
    // reducer, after which this stream completes.
    fun checkForPantryListChanges(): Observable<BringItemSearchReducer> {
        // Each call reads the pantryPredictionList getter, which builds a fresh load pipeline.
        return pantryPredictionList
            .map(PantryListChangesHandler(this))
            .onErrorReturn(PantryListChangesErrorHandler)
    }

    // Emits a reducer for each distinct recommended section. Like the pantry stream, it completes
    // after emitting the error handler's reducer.
    fun checkForRecommendedSectionChanges(): Observable<BringItemSearchReducer> {
        // The explicit type argument widens UpdateRecommendedSectionReducer to
        // BringItemSearchReducer, so the error handler's reducer fits the same stream type.
        return recommendedSection
            .map<BringItemSearchReducer> { UpdateRecommendedSectionReducer(it, itemPurchaseConditionsToggle) }
            .onErrorReturn(RecommendedSectionChangesErrorHandler)
    }

    // Turns each purchase change of the list content into a reducer.
    fun checkForPurchaseChanges(): Observable<BringItemSearchReducer> {
        // This chain has no error handler, so an error from listContentPurchasedChanged reaches
        // the subscriber.
        return listContentManager.listContentPurchasedChanged()
            .map(PurchaseChangesReducerFunction(this))
    }

    /** Clicks on results, chips, specifications and purchase conditions. */
    fun onItemEventIntent(intent: Observable<SearchItemEvent>): Observable<BringItemSearchReducer> {
        // concatMap handles item events strictly in arrival order. A later click waits until the
        // previous click's inner stream completes, so toggles and their reducers never interleave.
        return intent.concatMap(OnItemEventIntentFunction(this))
    }

    /** Any change of the list content refreshes the item mapper (badges, discounts, ads). */
    fun observeListContentChanges(): Observable<BringItemSearchReducer> {
        // ObserveListContentChangesPredicate decides which content events count as changes; only
        // those are mapped.
        return listContentManager.listContentEventStream()
            .filter(ObserveListContentChangesPredicate)
            .map(ListContentChangedMapper(this))
    }

    /** A sync of the sponsored products refreshes the embellishments of the shown results. */
    fun checkForSponsoredProductsSync(): Observable<BringItemSearchReducer> {
        // combineLatest emits only once both the sponsored products and the list content have
        // emitted. After that it emits again whenever either one changes, pairing the newest value
        // of each.
        return Observable.combineLatest(
            sponsoredProductManager.sponsoredProductsStream(),
            listContentManager.listContentEventStream().map { it.listContent },
            SponsoredProductsSyncCombiner
        ).map(SponsoredProductsSyncMapper(this))
    }

    // Maps each navigation event on a search item to a string, one per event.
    fun onItemNavigationEventIntent(intent: Observable<SearchItemNavigationEvent>): Observable<String> {
        // map handles navigation events synchronously, one result per event.
        return intent.map(OnItemNavigationEventIntentFunction(this))
    }

    // Turns assign-or-remove discount events into a stream of strings.
    fun assignDiscount(intent: Observable<AssignOrRemoveDiscountFromListEvent>): Observable<String> {
        // flatMap lets the inner streams of several discount events run and emit concurrently.
        return intent.flatMap(AssignDiscountFunction(this))
    }

    /** The cached search front configuration, else the stored one or the backend's. */
    fun loadInitialData(): Observable<BringItemSearchReducer> {
        // toObservable turns the store's load result into an Observable, which is then mapped into
        // the initial reducer.
        return localSearchfrontStore.loadSearchfrontConfig()
            .toObservable()
            .map(LoadInitialDataFunction(this))
    }

    /** After a change of the list's article language the predictions are shown in the new language. */
    fun observeListArticleLanguageChanges(): Observable<BringItemSearchReducer> {
        // Only BringListContentInitiallyLoaded events pass the filter; item changes and other
        // content events are ignored here.
        return listContentManager.listContentEventStream()
            .filter { it is BringListContentEvent.BringListContentInitiallyLoaded }
            .map(ObserveListArticleLanguageChangesHandler(this))
    }

    /** Searches the list's catalog and user items for the typed text. */
    fun performSearch(listContent: BringListContent, result: BringQuantitySpecificationExtractionResult): ItemSearchResult {
        // The third argument is fixed to false for every search started from this interactor.
        return itemSearchManager.performEnhancedSearch(listContent, result, false)
    }

    // ---------------------------------------------------------------------------------------

    /**
     * For an added item (second = true): its matching discounts, complementary products,
     * product recommendations and specifications (ItemSelectedFromSearchReducer); for a removed
     * one the empty result.
     */
    fun reduceSearchItemSelectedResult(result: Pair<BringItem, Boolean>): Observable<BringItemSearchReducer> {
        // take(1) uses only the first emission of matching discounts, so later discount updates do
        // not rebuild the selection reducer. The added flag, this interactor and the whole pair
        // are handed to ReduceSearchItemSelectedResult.
        return bringDiscountsManager.getMatchingDiscountsForBringItem(result.first.itemId)
            .take(1)
            .flatMap(ReduceSearchItemSelectedResult(result.second, this, result))
    }

    // A getter, so every access creates a new Observable and a new load of the pantry predictions.
    val pantryPredictionList: Observable<List<BringItem>>
        get() {
            // Without a current list UUID, a single empty list is emitted and nothing is loaded.
            val listUuid = userSettings.bringListUuid ?: return Observable.just(emptyList())
            // Loads predictions for the current list and article language. On each emission the
            // list content snapshot is read blocking, and predicted ids missing from it are
            // dropped by mapNotNull. Load errors become the error handler's list, and
            // distinctUntilChanged suppresses a reload that yields an equal list.
            return pantryPredictionsStore.loadPantryPredictions(listUuid, userSettings.currentListArticleLanguage)
                .toObservable()
                .map { bringListPantry ->
                    val contentSnapshot = listContentManager.listContentSnapshotBlocking
                    // Cycle-time predictions win when present. The suggestions are used only when
                    // there are no predictions.
                    if (bringListPantry.cycleTimePredictions.isNotEmpty()) {
                        // only predictions whose cycle is far enough along are suggested (a
                        // ratio of 0.75 is kept, 0.74 dropped)
                        bringListPantry.cycleTimePredictions
                            .filter { it.ratio >= 0.75 }
                            .mapNotNull { contentSnapshot.getItemByItemId(it.itemId) }
                    } else {
                        // Example: with no cycle-time predictions and three suggestions, one of
                        // which is not in the snapshot, the result holds the other two items in
                        // suggestion order.
                        bringListPantry.cycleTimeSuggestion
                            .mapNotNull { contentSnapshot.getItemByItemId(it.itemId) }
                    }
                }
                .onErrorReturn(PantryPredictionListErrorHandler)
                .distinctUntilChanged()
        }

    /**
     * The promoted "recommended in search" section: re-read from RECOMMENDATIONS_IN_SEARCH on
     * every change of the list content (its items are looked up in the list's catalog).
     */
    val recommendedSection: Observable<BringRecommendedSectionInSearch>
        get() = listContentManager.listContentEventStream()
            .map(RecommendedSectionMapper(this))
            .onErrorReturn(RecommendedSectionErrorHandler)
            .distinctUntilChanged()

    /**
     * Adds a new user item (addNew) or sets the item's specification; returns the resulting item
     * and whether it is now to be purchased. A forced engagement action of a sponsored product
     * opens its item details once.
     */
    fun toggleItemFromSearch(itemToToggle: BringItem, addNew: Boolean, newSpecification: String, modificationType: BringItemModificationType): Pair<BringItem, Boolean> {
        // A new user item is always reported as to be purchased. For an existing item, the pair
        // returned by selectBringItemWithSpecification decides.
        val result = if (addNew) {
            listContentManager.createNewUserBringItemAndSelect(itemToToggle.name, newSpecification) to true
        } else {
            listContentManager.selectBringItemWithSpecification(itemToToggle, newSpecification, modificationType)
        }

        // The returned item can differ from itemToToggle, so later steps use it for navigation and
        // the stash.
        val updatedItem = result.first
        val toBePurchased = result.second

        // The forced engagement check runs only when the item ends up to be purchased.
        if (toBePurchased) {
            val itemId = itemToToggle.itemId
            // The check uses the id of the passed item, while the navigation gets the updated item
            // returned by the manager.
            if (sponsoredProductManager.shouldForceEngagementAction(itemId)) {
                // Called on BringSearchNavigator itself rather than on the injected navigator
                // field. The isAd result is passed so the detail knows whether the item is an ad.
                BringSearchNavigator.navigateToItemDetail(updatedItem, sponsoredProductManager.isAd(itemId))
                // Recorded after navigating, so the manager can stop forcing the action for this
                // id on later toggles.
                sponsoredProductManager.showedForcedEngagementAction(itemId)
            }
        }

        // The stash keeps an item only while it is to be purchased. Clearing sets the field to
        // null but pushes nothing to the stream.
        if (toBePurchased) {
            // The field is set before the stream is pushed, so a subscriber that reads currentItem
            // on emission sees the new item.
            searchStash.currentItem = updatedItem
            searchStash.currentItemStream.accept(updatedItem)
        } else {
            searchStash.currentItem = null
        }

        // The manager's pair is returned unchanged, including its to-be-purchased flag.
        return result
    }

    // When removed is true, the Add-SP triggers and the added-item behaviour event fire. When it
    // is false, the Remove-SP trigger, discount and retail-product tracking and the removed-item
    // event fire. enrichmentType only matters in the true branch.
    fun trackItemSelected(searchString : String?,
                          bringItem : BringItem,
                          removed : Boolean,
                          enrichmentType : BringSponsoredProductEnrichment.EnrichmentType?) {

        // A null search string skips all sponsored-product and discount tracking, but the
        // behaviour tracking below still runs.
        if (searchString != null) {
            val comesFromExperiment = bringItem.comesFromExperiment
            val trackingManager = itemTracker.sponsoredProductTrackingManager

            if (removed) {
                val itemId = bringItem.itemId
                val unmappedUserItemFeatureToogle = itemSearchManager.unmappedUserItemFeatureToogle
                // Add triggers fire only for items found in the tracking manager's cache of valid
                // sponsored products.
                val product = trackingManager.cachedValidSponsoredProductsByIdMap[itemId]
                if (product != null) {
                    val matchType = product.nameConfig.matchType
                    val threshold = product.nameConfig.threshold
                    // Both sides are normalized and lowercased with Locale.ROOT, so matching
                    // ignores case and the device locale. Example: query "Mil" becomes "mil", a
                    // prefix of product "Milch" lowercased to "milch".
                    val productName = product.nameConfig.name.normalize().lowercase(Locale.ROOT)
                    val query = searchString.normalize().lowercase(Locale.ROOT)
                    // The trigger time is stored before any add trigger is performed.
                    trackingManager.lastTimeTriggerAddRemoveItem = DateTime.now()
                    trackingManager.cachedValidSponsoredProductsByIdMap[itemId]?.let {
                        // Add-SP-Search fires on every add of a cached sponsored product, in
                        // addition to at most one of the more specific triggers below.
                        trackingManager.performTrigger(itemId, "Add-SP-Search",
                                BringSponsoredProductPlaceholder(it.campaign, it.revenue, searchString, null, null, null, null, null,
                                        itemId, null, null, it.currency).toTrackingReplacements(),
                                trackingManager.getTrackingConfigurations("Add-SP-Search", it, null))
                    }
                    // The chain below fires at most one trigger, and the first match wins: name
                    // prefix, item linking, keywords, then character match. Example: threshold 3
                    // with query "mil" and product "milch" gives the ProductName trigger. Query
                    // "mi" is too short and falls through.
                    if (searchString.length >= threshold && productName.startsWith(query)) {
                        Timber.v("$itemId search impression SP tracking")
                        trackingManager.performTrigger(itemId, "Add-SP-Search-ProductName",
                                BringSponsoredProductPlaceholder(product.campaign, product.revenue, searchString, null, null, null, null, null,
                                        null, null, null, product.currency, product.nameConfig.name, threshold).toTrackingReplacements(),
                                trackingManager.getTrackingConfigurations("Add-SP-Search-ProductName", product, null))
                    } else if (enrichmentType is BringSponsoredProductEnrichment.EnrichmentType.ItemLinking) {
                        // The linked catalog item id goes into the Productlink placeholder
                        // alongside the sponsored item's own id.
                        val matchingItemId = enrichmentType.matchingItemId
                        Timber.v("search itemLinking impression v2 tracking")
                        trackingManager.performTrigger(itemId, "Add-SP-Search-Productlink",
                                BringSponsoredProductPlaceholder(product.campaign, product.revenue, null, null, null, null,
                                        matchingItemId, null, itemId, null, null, product.currency).toTrackingReplacements(),
                                trackingManager.getTrackingConfigurations("Add-SP-Search-Productlink", product, null))
                        // The extra feature-toggle event needs both the unmapped-user-item toggle
                        // enabled and an item that comes from the experiment.
                        if (unmappedUserItemFeatureToogle.isEnabled && comesFromExperiment) {
                            Timber.tag("search.tracking")
                            Timber.d("track ADD_SP_UNMAPPED_BY_DICT for ${product.campaign} / $matchingItemId}")
                            trackingManager.featureToggleTrackingManager.trackEvent(unmappedUserItemFeatureToogle,
                                    "addSponsoredProductSearchProductlinkUnmappedByDictionary",
                                    TrackingPlaceholderReplacements(mapOf("campaign" to product.campaign, "itemLink" to matchingItemId)))
                        }
                    } else if (enrichmentType is BringSponsoredProductEnrichment.EnrichmentType.Keywords) {
                        val matchingKeywords = enrichmentType.matchingKeywords
                        // The time check keyed by "$itemId-keyword" limits keyword tracking per
                        // item. When it passes, one trigger fires per matching keyword, so two
                        // keywords give two triggers.
                        if (trackingManager.isLastTrackingOlderThan("$itemId-keyword")) {
                            Timber.v("search keyword impression v2 tracking for $itemId")
                            for (keyword in matchingKeywords) {
                                trackingManager.cachedValidSponsoredProductsByIdMap[itemId]?.let {
                                    trackingManager.performTrigger(itemId, "Add-SP-Search-Keyword",
                                            BringSponsoredProductPlaceholder(it.campaign, it.revenue, null, null, null,
                                                    keyword, null, null, itemId, null, null, it.currency).toTrackingReplacements(),
                                            trackingManager.getTrackingConfigurations("Add-SP-Search-Keyword", it, null))
                                }
                            }
                        }
                    } else if (productName.contains(query) && matchType == SponsoredProduct.MatchType.CONTAINS
                            && (threshold == 0 || searchString.length >= threshold)) {
                        // Reached only for products with match type CONTAINS whose name contains
                        // the query somewhere, when the prefix branch did not apply. A threshold
                        // of 0 means no minimum length. Example: query "milch" in "vollmilch" with
                        // threshold 0 fires; with threshold 6 the 5-character query does not.
                        Timber.v("$itemId search impression sp char match tracking")
                        trackingManager.performTrigger(itemId, "Add-SP-Search-CharacterMatch",
                                BringSponsoredProductPlaceholder(product.campaign, product.revenue, searchString, null, null, null, null, null,
                                        null, null, null, product.currency, product.nameConfig.name, threshold).toTrackingReplacements(),
                                trackingManager.getTrackingConfigurations("Add-SP-Search-CharacterMatch", product, null))
                    }
                }
            } else {
                // The remove branch also records the trigger time, then fires Remove-SP-Search
                // only for cached sponsored products.
                val itemId = bringItem.itemId
                trackingManager.lastTimeTriggerAddRemoveItem = DateTime.now()
                trackingManager.cachedValidSponsoredProductsByIdMap[itemId]?.let {
                    trackingManager.performTrigger(itemId, "Remove-SP-Search",
                            BringSponsoredProductPlaceholder(it.campaign, it.revenue, searchString, null, null, null, null, null,
                                    itemId, null, null, it.currency).toTrackingReplacements(),
                            trackingManager.getTrackingConfigurations("Remove-SP-Search", it, null))
                }
                // Discount removal is tracked only when the item detail exists and nullIfBlank
                // leaves a value for its assignedTo. The SEARCH type marks the removal as coming
                // from search.
                val itemDetail = itemTracker.listItemDetailManager.getItemDetailForCurrentList(bringItem.itemId)
                val assignedTo = itemDetail?.assignedTo.nullIfBlank()
                if (assignedTo != null) {
                    itemTracker.discountsManager.trackDiscountUuid(bringItem, assignedTo, BringDiscountsManager.DiscountOnMainRemovedType.SEARCH)
                }
            }
        }

        // Behaviour tracking runs whether or not a search string was given.
        if (removed) {
            userBehaviourTracker.trackShoppingListAddedItemSearch(bringItem.itemId)
        } else {
            userBehaviourTracker.trackShoppingListRemovedItem(bringItem.itemId)
            // Only the first brochure discount attribute is used. Without one, the method returns
            // before any offer tracking.
            val retailProduct =
                bringItem.attributes
                    .filterIsInstance<BringBrochureDiscountAttribute>()
                    .firstOrNull() ?: return

            val itemId = bringItem.itemId
            val companyBrn = retailProduct.companyBrn
            // A missing companyBrn is only logged. The event is still tracked, with an empty
            // string in its place.
            if (companyBrn == null) Timber.w("RetailProduct: Missing companyBrn for item=$itemId, discountUuid=${retailProduct.uuid}")
            val trigger = BringOffersTrigger.RETAIL_PRODUCT_REMOVED_SEARCH
            offersTrackingManager.trackRetailProductListEvent(trigger, companyBrn ?: "", retailProduct.uuid, itemId)
        }
    }
}
