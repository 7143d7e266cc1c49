/*
 * Runs an item search over a BringModel by splitting the typed text into a search string and a
 * specification, filtering the model's items, ordering them, and letting the ad manager enrich the
 * result. The ordering uses a per-item rank map read from the local search store when personalized
 * search is on, and is alphabetical otherwise. Both injected flags are fixed at construction and
 * decide whether syncing, personalized sorting and click tracking happen.
 */
package ch.evtevex.bring.core.itemsearch

import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.core.featuretoggle.ToggleIsPartOfImprovedSearchBetaTest
import ch.evtevex.bring.core.featuretoggle.TogglePersonalizedSearch
import ch.evtevex.bring.lib.model.BringItem
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.model.sortFilteredItemsAlphabetical
import ch.evtevex.bring.lib.model.sortFilteredItemsBySortList
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.utils.BringTicToc
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringItemSearchManager @Inject constructor(
		@param:TogglePersonalizedSearch private val isPersonalizedSearchEnabled: Boolean,
		@param:ToggleIsPartOfImprovedSearchBetaTest private val isPartOfImprovedSearchBetaTest: Boolean,
		private val adManager: BringAdManager,
		private val localSearchStore: BringLocalSearchStore,
		private val bringTrackingManager: BringTrackingManager
) {

	fun syncMLModel() {
		if (!isPersonalizedSearchEnabled) {
			Timber.i("personalized search feature not enabled --> not loading personalized search model")
			return
		}
		// The store receives the beta flag and decides what to sync with it.
		localSearchStore.sync(isPartOfImprovedSearchBetaTest)
	}

	fun performSearch(bringModel: BringModel, originalSearch: String,
					  originalSpecification: String
	): Triple<String, String, List<BringItem>> {
		val toc = BringTicToc.tic()

		// extract specification from search String
		val searchStringExctractor = BringModelSearchStringExctractor(bringModel)
		// The extractor may return a search string and specification that differ from the inputs,
		// and only these extracted values are used from here on.
		val result = searchStringExctractor.extractItemAndSpecificationIfSearchMatches(originalSearch, originalSpecification)
		val specification: String = result.specification
		val searchString: String = result.searchString
		toc.toc("extraction")

		// filter
		val filteredItemsSpecification: List<BringItem> = bringModel.filteredItems(result.searchString, false)
		toc.toc("filtering")
		var resultItems: List<BringItem>
		if (isPersonalizedSearchEnabled) {
			Timber.i("personalized search feature enabled --> search result is personalized")

			// sort personalized
			val personalizedSearchSortList = personalizedSearchSortList
			// Item keys are looked up in the rank map.
			resultItems = sortFilteredItemsBySortList(filteredItemsSpecification, personalizedSearchSortList, searchString, BringItem::key, BringItem::name, BringItem::nameNormalized)
		} else {
			Timber.i("personalized search feature not enabled --> search result is alphabetical")

			// sort alphabetical
			resultItems = sortFilteredItemsAlphabetical(filteredItemsSpecification, searchString, BringItem::name, BringItem::nameNormalized)
		}
		toc.toc("sorting")
		resultItems = adManager.enrichItemsWithAdsForSearch(resultItems, searchString, bringModel)
		toc.toc("enrichItemsWithAdsForSearch ")
		// Logged right after the ad step, so it covers the whole method from tic.
		toc.toc("total search")
		// The order is specification, then search string, then items.
		return Triple(specification, searchString, resultItems)
	}



	/**
	 * The getter reads the store on each access, so it reflects the model most recently synced.
	 */
	val personalizedSearchSortList: Map<String, Int>
		get() = localSearchStore.currentpersonalSearchModel.itemKeySortMap

	fun trackPersonalizedAddFromSearch(itemKey: String, searchString: String, zeroBasedClickIndex: Int) {
		// Tracking depends only on beta membership, not on whether personalized search is enabled.
		if (!isPartOfImprovedSearchBetaTest) {
			return
		}
		val uniqueIdentifier: String = UUID.randomUUID().toString()
		bringTrackingManager.enqueueSampleDBBringTracking("PersonalizedSearch", itemKey, searchString, uniqueIdentifier)
		// The index is sent one-based, so a click on the first row (0) is sent as "1". The shared
		// identifier links this event to the one above.
		bringTrackingManager.enqueueSampleDBBringTracking("PersonalizedSearch", "AddToListClickPosition", (zeroBasedClickIndex + 1).toString(), uniqueIdentifier)
	}
}
