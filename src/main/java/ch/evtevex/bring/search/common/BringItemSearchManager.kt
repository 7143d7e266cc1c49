/*
 * Searches a shopping list's catalogue and user items for one typed query and builds the ordered
 * result rows, including sponsored products, specification variants and a free-text row. As a
 * Syncable, it also loads and refreshes a personalized search model that only affects the sort
 * order. performEnhancedSearch runs a fixed pipeline: extract the search string and specification,
 * filter items by name or sponsored-product rules, deduplicate, sort, optionally insert ad
 * enrichments, add specification variants, group rows by name, cap the list, append the raw query
 * and drop user items that shadow ads. The four private matchers are shared by the filter and the
 * comparator. Each search resets and sets experiment flags on the list's own BringItem objects, so
 * those flags reflect only the latest call.
 */
package ch.evtevex.bring.search.common

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProductEnrichment
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.sortFilteredItemsAlphabetical
import ch.evtevex.bring.core.listcontent.sortFilteredItemsBySortList
import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.search.common.dictonary.BringSearchUnmappedItemMapper
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.search.common.helpers.BringSearchMappedUserItemMapper
import ch.evtevex.bring.search.common.model.ItemSearchResult
import ch.evtevex.bring.search.common.store.BringLocalSearchStore
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.cleanForSearch
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import ch.evtevex.bring.utils.extensions.normalize
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts.Companion.find
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * personalizedSearchToggle gates both the sync and the result ordering.
 * unmappedUserItemFeatureToogle gates the dictionary fallback and the 14-row cap. The toggle on
 * mappedUserItemMapper gates the icon-id mapping used for linking ads.
 */
class BringItemSearchManager @Inject constructor(
        @Named("personalizedSearch") val personalizedSearchToggle: BinaryFeatureToggle,
        val sponsoredProductManager: BringSponsoredProductManager,
        val localSearchStore: BringLocalSearchStore,
        val userSettings: BringUserSettings,
        val unmappedItemMapper: BringSearchUnmappedItemMapper,
        val unmappedUserItemFeatureToogle: UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle,
        val mappedUserItemMapper: BringSearchMappedUserItemMapper
) : Syncable {
    /**
     * One result row. newSpecificationIfSelected is the specification applied when the row is
     * picked, and willCreateNewUserItem is set only for the appended free-text row. enrichmentType
     * is non-null only for rows coming from ad enrichments. isBecauseOfExperiment copies the
     * dictionary-match flag of the row a linked ad belongs to.
     */
    data class BringSearchItem(
            val item: BringItem,
            val isInPurchase: Boolean,
            val newSpecificationIfSelected: String,
            val willCreateNewUserItem: Boolean,
            val enrichmentType: BringSponsoredProductEnrichment.EnrichmentType? = null,
            val isAd: Boolean = false,
            val isBecauseOfExperiment: Boolean = false
    )

    override val syncedEntityName: String
        get() = "ItemSearch"

    /**
     * The store's emitted value is discarded, and an error becomes a Failure value instead of an
     * error signal.
     */
    override fun loadLocalState(): Single<out SyncResult> {
        return localSearchStore.loadLocalState()
                .map<SyncResult> { SyncResult.Success }
                .onErrorReturn { SyncResult.Failure(it) }
    }

    /**
     * With the personalized toggle off, the store is not called and NotPerformed is returned.
     */
    override fun sync(): Single<SyncResult> = if (!personalizedSearchToggle.isEnabled) {
        Timber.i("personalized search feature not enabled --> not loading personalized search model")
        Single.just(SyncResult.NotPerformed)
    } else {
        // The store is synced with the user identifier from the settings; success and error are
        // mapped as in loadLocalState.
        val listUuid = userSettings.userIdentifier
        val syncSingle = localSearchStore.sync(listUuid)

        syncSingle.map<SyncResult> { SyncResult.Success }
                .onErrorReturn { SyncResult.Failure(it) }
    }

    /**
     * Builds the rows for one query. With filterOutAds, every ad row is removed and no enrichment
     * runs; otherwise sponsored products are inserted around and among the matches.
     */
    fun performEnhancedSearch(listContent: BringListContent, quantitySpecificationExtractionResult: BringQuantitySpecificationExtractionResult, filterOutAds: Boolean): ItemSearchResult {
        // Laps on this timer are taken after extraction and after the final filter.
        val tt = BringTicToc(System.currentTimeMillis(), null, "Search")

        val modelSearchStringExtractor = BringModelSearchStringExtractor(listContent)
        val recentlyItems = listContent.recently
        // The extractor is built on the list content; its search string and specification drive
        // every later step, while the caller's own name and quantity specification are kept only
        // for the free-text row.
        val extractedResult = modelSearchStringExtractor.extractItemAndSpecificationIfSearchMatches(
                quantitySpecificationExtractionResult.name, quantitySpecificationExtractionResult.quantitySpecification)
        tt.lap("extract Result")

        val originalSearchString = quantitySpecificationExtractionResult.name
        // This outer value is shadowed inside the variant loop; only this one reaches the
        // free-text row.
        val userShouldSpecify = quantitySpecificationExtractionResult.quantitySpecification
        Timber.d("search: ${extractedResult.searchString} specification: ${extractedResult.specification}")

        val specification = extractedResult.specification
        val searchString = extractedResult.searchString

        val resultItemContent = listContent.allItems
        // All matching, both sponsored and by item name, compares against this normalized,
        // lowercased form.
        val normalizedSearchString = searchString.normalize().lowercase()

        // Valid ads keyed by item id; an item found here is matched by the sponsored-product rules
        // instead of by name.
        val allSponsoredProducts = sponsoredProductManager.getValidAds()

        // Evaluated lazily, only when a non-ad item fails the name check while the unmapped-item
        // toggle is on. It returns the distinct dictionary values whose keys start with the
        // normalized query, in key order. Two binary searches over sortedKeys find that range,
        // which is only correct if sortedKeys is in String order.
        val mappedUnmappedItems: List<String> by lazy(LazyThreadSafetyMode.NONE) {
            val searchDictonaryRepository = unmappedItemMapper.searchDictonaryRepository
            // An empty query would have every key as a prefix match, so it yields no entries
            // instead.
            val matchingEntries = if (normalizedSearchString.normalize().isEmpty()) {
                emptyList()
            } else {
                val sortedKeys = searchDictonaryRepository.sortedKeys
                // first key that is not smaller than the search prefix
                var start = 0
                // Lower-bound search: start ends at the first key not smaller than the query; ushr
                // 1 keeps the midpoint non-negative even if the sum overflows.
                var startHigh = sortedKeys.size
                while (start < startHigh) {
                    val middle = (start + startHigh) ushr 1
                    if (sortedKeys[middle] < normalizedSearchString) {
                        start = middle + 1
                    } else {
                        startHigh = middle
                    }
                }
                // smallest string that is greater than every key starting with the prefix
                val chars = normalizedSearchString.toCharArray()
                var upperBound: String? = null
                for (index in chars.indices.reversed()) {
                    if (chars[index] != '\uFFFF') {
                        chars[index] = chars[index] + 1
                        upperBound = String(chars, 0, index + 1)
                        break
                    }
                }
                var end = 0
                if (upperBound == null) {
                    end = sortedKeys.size
                } else {
                    // The same lower-bound search, now for the first key not smaller than
                    // upperBound, gives the exclusive end index.
                    var endHigh = sortedKeys.size
                    while (end < endHigh) {
                        val middle = (end + endHigh) ushr 1
                        if (sortedKeys[middle] < upperBound) {
                            end = middle + 1
                        } else {
                            endHigh = middle
                        }
                    }
                }
                // start >= end means no key begins with the query.
                if (start >= end) {
                    emptyList()
                } else {
                    sortedKeys.subList(start, end)
                            .asSequence()
                            .mapNotNull { key -> searchDictonaryRepository.dictonaryInCache[key]?.let { key to it } }
                            .toList()
                }
            }
            // The LinkedHashSet drops repeated values and keeps each one at the position of the
            // first key that produced it.
            matchingEntries
                    .mapTo(LinkedHashSet()) { it.second }
                    .toList()
        }

        // Each value maps to itself, so a lookup here only tests membership in
        // mappedUnmappedItems.
        val allFoundAdsForUserItems: Map<String, String> by lazy(LazyThreadSafetyMode.NONE) {
            mappedUnmappedItems.associateWith { it }
        }

        // Read once, so every item in the filter sees the same toggle state.
        val handleForUnmappedItemToMatchMoreAdsEnabled = unmappedUserItemFeatureToogle.isEnabled

        // Ads pass if any sponsored rule matches. Other items pass if their normalized name
        // contains the query, or, with the toggle on, if their normalized name equals a dictionary
        // value found for the query.
        val foundItems = resultItemContent
                .filter { item ->
                    item.comesFromExperiment = false
                    // Both flags are reset on every candidate before matching, so flags from an
                    // earlier search do not carry over. These are the list content's own objects,
                    // so the reset is visible outside this call.
                    item.isFilteredBecauseExperiment = false

                    val sponsoredProduct = allSponsoredProducts[item.itemId]
                    if (sponsoredProduct != null) {
                        // Checks run in this order: prefix of the ad name, prefix of the linked
                        // item's name, the first keyword, then containment in the ad name. The
                        // first one that matches decides.
                        doesMatchWithStartWith(normalizedSearchString, sponsoredProduct)
                                || doesMatchWithLinkedItem(normalizedSearchString, sponsoredProduct, listContent)
                                || doesMatchWithKeywords(normalizedSearchString, sponsoredProduct)
                                || doesMatchWithContains(normalizedSearchString, sponsoredProduct)
                    } else {
                        when {
                            handleForUnmappedItemToMatchMoreAdsEnabled.not() -> {
                                // With the toggle off, only the substring test applies and the
                                // dictionary range is never computed.
                                item.nameNormalized.contains(normalizedSearchString)
                            }
                            item.nameNormalized.contains(normalizedSearchString) -> true
                            else -> {
                                // A hit marks the item isFilteredBecauseExperiment. For example,
                                // if the dictionary maps a key starting with the query to
                                // "lemons", a user item whose normalized name is "lemons" passes
                                // even though it does not contain the query.
                                if (mappedUnmappedItems.isNotEmpty() && allFoundAdsForUserItems[item.nameNormalized]?.also { item.isFilteredBecauseExperiment = true } != null) {
                                    true
                                } else {
                                    false
                                }
                            }
                        }
                    }
                }
                .sortedWith(kotlin.Comparator { pLeft, pRight ->
                    val sponsoredProductLeft = allSponsoredProducts[pRight.itemId]
                    // Ads rank 1 for a prefix or containment match on their own name, and 0 for
                    // linked-item or keyword matches; non-ads rank 0. The "left" rank is read from
                    // pRight and the "right" rank from pLeft, so higher ranks sort first.
                    // sortedWith is stable, so equal ranks keep the allItems order.
                    val prioLeft = if (sponsoredProductLeft != null) {

                        when {
                            doesMatchWithStartWith(normalizedSearchString, sponsoredProductLeft) -> 1

                            // Containment only counts once linked-item and keyword checks fail.
                            // For example, with query "milch", an ad named "Milchreis" ranks 1 and
                            // moves ahead of a user item "Milch" ranking 0.
                            doesMatchWithLinkedItem(normalizedSearchString, sponsoredProductLeft, listContent) -> 0

                            doesMatchWithKeywords(normalizedSearchString, sponsoredProductLeft) -> 0

                            doesMatchWithContains(normalizedSearchString, sponsoredProductLeft) -> 1

                            else -> 0
                        }
                    } else {
                        0
                    }

                    val sponsoredProductRight = allSponsoredProducts[pLeft.itemId]
                    // Same ranking, this time computed for pLeft.
                    val prioRight = if (sponsoredProductRight != null) {

                        when {
                            doesMatchWithStartWith(normalizedSearchString, sponsoredProductRight) -> 1

                            doesMatchWithLinkedItem(normalizedSearchString, sponsoredProductRight, listContent) -> 0

                            doesMatchWithKeywords(normalizedSearchString, sponsoredProductRight) -> 0

                            doesMatchWithContains(normalizedSearchString, sponsoredProductRight) -> 1

                            else -> 0
                        }
                    } else {
                        0
                    }

                    // Example: pLeft ranks 1 and pRight ranks 0, so compareValues(0, 1) is
                    // negative and pLeft stays ahead.
                    compareValues(prioLeft, prioRight)
                })

        // The key is uuid and itemId concatenated; the first item in the ranked order wins each
        // key, so the ranking above decides which copy survives.
        val remainingItems = HashSet<String>()
        val foundItemsWithoutDuplicateForSpecification: List<BringItem> = foundItems
                .filter { bringItem -> remainingItems.add(bringItem.uuid + bringItem.itemId) }

        var bringSearchItems: List<BringSearchItem> = foundItemsWithoutDuplicateForSpecification.map { item ->
            val isInToBePurchased = listContent.isInToBePurchased(item)
            // For example, if the extracted specification is "2l", a catalogue item that is not to
            // be purchased, not recently used and not an ad proposes "2l". An item already in the
            // purchase list keeps its own specification instead.
            val isAd = allSponsoredProducts.containsKey(item.itemId)
            BringSearchItem(
                    item = item,
                    isInPurchase = isInToBePurchased,
                    newSpecificationIfSelected = when {
                        isInToBePurchased ||
                                recentlyItems.contains(item) ||
                                isAd -> item.specification
                        else -> specification
                    },
                    willCreateNewUserItem = false,
                    enrichmentType = null,
                    isAd = isAd
            )
        }


        // The personalized sort uses the current model's itemKeySortMap through each item id; the
        // alphabetical sort uses only the names. Both sort a fresh copy of the rows.
        if (personalizedSearchToggle.isEnabled) {
            Timber.i("personalized search feature enabled --> search result is personalized")
            bringSearchItems = sortFilteredItemsBySortList(
                    ArrayList(bringSearchItems),
                    localSearchStore.currentPersonalSearchModel.itemKeySortMap,
                    searchString,
                    { it.item.itemId },
                    { it.item.name },
                    { it.item.nameNormalized }
            )
        } else {
            Timber.i("personalized search feature not enabled --> search result is alphabetical")
            bringSearchItems = sortFilteredItemsAlphabetical(
                    ArrayList(bringSearchItems),
                    searchString,
                    { it.item.name },
                    { it.item.nameNormalized }
            )
        }

        if (filterOutAds) {
            // This also removes ads that matched the query directly, not only enrichments.
            bringSearchItems = bringSearchItems.filterNot { sponsoredProductManager.isAd(it.item.itemId) }
        } else {
            // Despite its name, this holds the item id of every row in sorted order, not only ads.
            // The linking loop below visits rows in this order.
            val bringSearchItemsRemoteAds = bringSearchItems.map { it.item.itemId }
            // Maps a row's item id to its icon item id when the icon points at a different item,
            // so ads linked to that icon item can attach to this row. With associate, later rows
            // sharing an item id overwrite earlier ones.
            val bringMappedUserItemsIdToAdId: Map<String, String> =
                    if (!mappedUserItemMapper.featureToggle.isEnabled) {
                        emptyMap()
                    } else {
                        bringSearchItems
                                .filterNot {
                                    it.item.userIconItemId.isBlank()
                                            || it.item.itemId == it.item.userIconItemId
                                }
                                .associate { it.item.itemId to it.item.userIconItemId }
                    }
            val normalizedSearchStringForAdsModel = searchString.normalize()

            // The ad manager is asked for an enrichment of each cached sponsored product against
            // the current rows; products for which it returns null are dropped.
            val remoteSponsoredProductsEnrichedWithRemoteSearchItems: List<BringSponsoredProductEnrichment> = sponsoredProductManager.cachedSponsoredProducts.asSequence().mapNotNull { remoteSponsoredProduct ->
                sponsoredProductManager.enrichmentFor(
                        remoteSponsoredProduct = remoteSponsoredProduct,
                        remoteSearchItemIds = bringSearchItemsRemoteAds,
                        normalizedUserSearchValue = searchString,
                        mappedUserItemsIdToId = bringMappedUserItemsIdToAdId,
                        items = listContent,
                        normalizedUserSearchValueForAdsLookUp = normalizedSearchStringForAdsModel
                )
            }.toList()

            val enhancedSearchItems: MutableList<BringSearchItem> = bringSearchItems.toMutableList()

            // Only ItemLinking enrichments are grouped here, keyed by the item they link to;
            // Keywords enrichments are inserted separately below.
            val enrichedItemsByItemId: Map<String, List<BringSponsoredProductEnrichment>> = remoteSponsoredProductsEnrichedWithRemoteSearchItems
                    .filter { it.enrichmentType is BringSponsoredProductEnrichment.EnrichmentType.ItemLinking }
                    .groupBy { (it.enrichmentType as BringSponsoredProductEnrichment.EnrichmentType.ItemLinking).matchingItemId }

            val allAds = sponsoredProductManager.getValidAds()

            // When rows share an item id, the last one's flag wins.
            val bringSearchItemsExperimentFilteredByItemId = bringSearchItems.map { it.item }.associate { it.itemId to it.isFilteredBecauseExperiment }

            // Enrichments linked to the row's own id are preferred; the icon item id from the
            // mapping is tried only when there are none.
            bringSearchItemsRemoteAds.forEach { searchItemId ->
                val itemRelatedEnrichments =
                        if (enrichedItemsByItemId[searchItemId].isNotNullOrEmpty()) {
                            enrichedItemsByItemId[searchItemId]
                        } else {
                            bringMappedUserItemsIdToAdId[searchItemId]?.let { enrichedItemsByItemId[it] }
                        }
                if (!itemRelatedEnrichments.isNullOrEmpty()) {
                    // This index is looked up in the growing list, so it accounts for ads already
                    // inserted for earlier rows. It cannot be -1, because every visited id belongs
                    // to a row that stays in the list.
                    val searchItemPosition = enhancedSearchItems.indexOfFirst { it.item.itemId == searchItemId }

                    // An enrichment is skipped when an equal enrichmentType is already present;
                    // filterNot completes before any insert, so the check sees the list as it was
                    // before this row's batch. The two stable sorts order by distance ascending,
                    // with ties by name descending. Ties insert at the same index with each later
                    // one landing in front, so they end up in ascending name order.
                    itemRelatedEnrichments
                            .filterNot { enrichmentTypeToEnrich -> enhancedSearchItems.any { alreadyFilledItems -> alreadyFilledItems.enrichmentType == enrichmentTypeToEnrich.enrichmentType } }
                            .sortedByDescending { item -> item.sponsoredBringItem.nameNormalized }
                            .sortedBy { position -> position.sponsoredPositionOrDistance }
                            .forEach { enrichmentItem ->
                                val sponsoredItem = enrichmentItem.sponsoredBringItem
                                // The cast holds because only ItemLinking enrichments were grouped
                                // above.
                                val enrichmentType = enrichmentItem.enrichmentType as BringSponsoredProductEnrichment.EnrichmentType.ItemLinking
                                // The ad inherits the dictionary-match flag of the row it links
                                // to; the flag is written onto the sponsored BringItem object
                                // itself.
                                val comesFromExperiment = bringSearchItemsExperimentFilteredByItemId[enrichmentType.matchingItemId] ?: false
                                sponsoredItem.comesFromExperiment = comesFromExperiment

                                val searchItem = BringSearchItem(
                                        item = sponsoredItem,
                                        isInPurchase = listContent.isInToBePurchased(sponsoredItem),
                                        newSpecificationIfSelected = sponsoredItem.specification,
                                        willCreateNewUserItem = false,
                                        enrichmentType = enrichmentItem.enrichmentType,
                                        isAd = allAds.containsKey(sponsoredItem.itemId),
                                        isBecauseOfExperiment = comesFromExperiment
                                )
                                // Position based on the linked item's position and the distance
                                enhancedSearchItems.add(
                                        minOf(searchItemPosition + enrichmentItem.sponsoredPositionOrDistance + 1, enhancedSearchItems.size),
                                        searchItem
                                )
                            }
                }
            }

            // Keyword ads are added to a copy that already contains the linked ads.
            val keywordEnrichedSearchItems: MutableList<BringSearchItem> = enhancedSearchItems.toMutableList()
            val allAdsWithOutExperiment = sponsoredProductManager.getValidAds()

            // Keyword ads use sponsoredPositionOrDistance as an absolute index, clamped to the
            // end, and are not checked against existing enrichment types.
            remoteSponsoredProductsEnrichedWithRemoteSearchItems
                    .filter { it.enrichmentType is BringSponsoredProductEnrichment.EnrichmentType.Keywords }
                    .sortedByDescending { position -> position.sponsoredBringItem.name }
                    .sortedBy { position -> position.sponsoredPositionOrDistance }
                    .forEach { enrichmentItem ->
                        val enrichmentItemId = enrichmentItem.sponsoredBringItem.itemId
                        // Equal positions reverse the insertion order. For example, "Pears" and
                        // then "Apples", both at position 0, end as Apples, Pears.
                        keywordEnrichedSearchItems.add(
                                minOf(keywordEnrichedSearchItems.size, enrichmentItem.sponsoredPositionOrDistance),
                                BringSearchItem(
                                        item = enrichmentItem.sponsoredBringItem,
                                        isInPurchase = listContent.isInToBePurchased(enrichmentItemId),
                                        newSpecificationIfSelected = enrichmentItem.sponsoredBringItem.specification,
                                        willCreateNewUserItem = false,
                                        enrichmentType = enrichmentItem.enrichmentType,
                                        isAd = allAdsWithOutExperiment.containsKey(enrichmentItemId)
                                )
                        )
                    }

            // Per item id, only the enriched entries are kept if there are any
            val mappedByItemId = keywordEnrichedSearchItems.groupBy { it.item.itemId }
            // groupBy keeps the order in which ids first appear, so all rows of one id move
            // together to that first position. Example: an organic row for item X at index 5 and a
            // keyword ad for X at index 0 leave only the ad, at 0.
            bringSearchItems = mappedByItemId.flatMap { (_, filledSearchItems) ->
                filledSearchItems.filter { it.enrichmentType != null }
                        .takeIf { it.isNotEmpty() }
                        ?: filledSearchItems
            }
        }

        // Variant rows go into this copy while the loop reads the original; only the first 20
        // original rows are examined.
        val searchItemsWithSpecifications: MutableList<BringSearchItem> = bringSearchItems.toMutableList()
        // Each variant is inserted at the source row's index in bringSearchItems, not at that
        // row's current index in the growing copy.
        bringSearchItems.take(20).forEachIndexed { resultItemIndex, searchItem ->
            val userShouldSpecify = searchItem.newSpecificationIfSelected
            val resultItem = searchItem.item

            // Only rows whose proposed specification differs from the typed one can get a variant.
            if (userShouldSpecify != specification) {
                /**
                 * e.g. Searching Milk and already in the list:
                 * 1.) 2l Milk  --> "2l"
                 * 2.) Milk --> ""
                 *
                 * Add:
                 * 1.) Milk
                 * 2.) Milk 2l
                 */
                val possibleSourceItems = when {
                    // Rows that are to be purchased are checked against the purchase list, and all
                    // others against the recently used items.
                    searchItem.isInPurchase -> listContent.purchase
                    else -> recentlyItems
                }

                val isAd = sponsoredProductManager.getValidAds().containsKey(resultItem.itemId)
                val isUserGeneratedBringItem = resultItem.uuid != null
                // A productFlavourConfig on the cached sponsored product counts as an
                // item-specific mapping.
                val hasBringItemSpecificMapping = sponsoredProductManager.cachedSponsoredProducts.find(resultItem.itemId)?.productFlavourConfig != null

                // For ads with such a mapping, any existing item with the same id counts;
                // otherwise that item must also carry the typed specification.
                val hasExistingItemThatShouldBeChecked: Boolean = when {
                    isAd.and(hasBringItemSpecificMapping) -> {
                        possibleSourceItems.any { it.itemId == resultItem.itemId }
                    }
                    else -> {
                        possibleSourceItems.any {
                            it.itemId == resultItem.itemId && it.specification == specification
                        }
                    }
                }

                // Scans the growing copy, so a variant added for an earlier row blocks a second
                // identical one.
                val hasNoUserInputItem = searchItemsWithSpecifications.none { it.item.itemId == resultItem.itemId && it.item.specification == specification }
                // Example: a non-ad "Milk" in the purchase list has specification "" and the typed
                // specification is "2l". isAd is false, so a variant is added unless a Milk row
                // with "2l" already exists. An ad with a flavour mapping gets a variant only if an
                // item with its id is in the source list.
                val needsToAddItem: Boolean = hasNoUserInputItem &&
                        (isAd.not() || hasExistingItemThatShouldBeChecked || (hasBringItemSpecificMapping.not() && isUserGeneratedBringItem))
                if (needsToAddItem) {
                    // The variant has no uuid, so it ranks first within its name group below.
                    val newBringItem = BringItem(null, resultItem.itemId, resultItem.name, specification)

                    searchItemsWithSpecifications.add(index = resultItemIndex,
                            element = BringSearchItem(item = newBringItem,
                                    isInPurchase = false,
                                    newSpecificationIfSelected = specification,
                                    willCreateNewUserItem = false,
                                    enrichmentType = searchItem.enrichmentType,
                                    isAd = searchItem.isAd))
                }
            }
        }

        // Items with the same name are grouped at the position of their first occurrence
        val handleBaseItemSortingWithoutAdBecauseWeNeedToFixTheSortingAlgorithmInTheLongTerm: List<BringSearchItem> =
                if (searchItemsWithSpecifications.isEmpty()) {
                    emptyList()
                } else {
                    // Names are compared exactly, including case. Groups keep the order of their
                    // first index.
                    val firstPositionByName = LinkedHashMap<String, Int>()
                    val searchItemsByName = LinkedHashMap<String, MutableList<BringSearchItem>>()
                    searchItemsWithSpecifications.forEachIndexed { index, sortingItem ->
                        val itemName = sortingItem.item.name
                        firstPositionByName.putIfAbsent(itemName, index)
                        searchItemsByName.getOrPut(itemName) { ArrayList() }.add(sortingItem)
                    }
                    val sortedItems = ArrayList<BringSearchItem>()
                    firstPositionByName.entries
                            .sortedBy { it.value }
                            .map { it.key }
                            .forEach { itemName ->
                                sortedItems.addAll(searchItemsByName[itemName]!!.sortedBy { sortingItem ->
                                    when {
                                        // Within a group, ranks are: no uuid first, then
                                        // to-be-purchased rows with an empty specification, then
                                        // other to-be-purchased rows, then the rest. The stable
                                        // sortedBy keeps equal ranks in their existing order.
                                        sortingItem.item.uuid == null -> 1
                                        sortingItem.item.specification.isEmpty() && sortingItem.isInPurchase -> 2
                                        sortingItem.isInPurchase -> 3
                                        else -> 4
                                    }
                                })
                            }
                    sortedItems
                }

        val finalNonUnmappedItemsProcessedList: List<BringSearchItem> = when {

            // With the unmapped-item toggle on, 15 or more rows are cut to the first 14, because
            // subList(0, 14) excludes index 14. 14 rows or fewer pass unchanged.
            unmappedUserItemFeatureToogle.isEnabled &&
                    handleBaseItemSortingWithoutAdBecauseWeNeedToFixTheSortingAlgorithmInTheLongTerm.size >= 15 ->
                handleBaseItemSortingWithoutAdBecauseWeNeedToFixTheSortingAlgorithmInTheLongTerm.subList(0, 14)

            else -> handleBaseItemSortingWithoutAdBecauseWeNeedToFixTheSortingAlgorithmInTheLongTerm
        }

        // Each row name is passed through cleanForSearch and compared, ignoring case, with the
        // caller's untrimmed name.
        val shouldAddOriginalStringSearchAsUnmappedItem = finalNonUnmappedItemsProcessedList.any { it.item.name.cleanForSearch().equals(originalSearchString, ignoreCase = true) }.not()
        val finalBringSearchItemsWithUnmappedItem =
                when {
                    // There is already a mapped item with the same name, do not add the original string search as an unmapped item
                    shouldAddOriginalStringSearchAsUnmappedItem.not() -> {
                        finalNonUnmappedItemsProcessedList
                    }

                    else -> {
                        // Both item id and name are the trimmed query, with an empty
                        // specification. Appended last, this row can bring a capped list back to
                        // 15. It proposes the caller's quantity specification.
                        val originalSearchItemStringAsUnmappedItem =
                                BringItem(null, originalSearchString.trim(), originalSearchString.trim(), "", false)
                        finalNonUnmappedItemsProcessedList + BringSearchItem(
                                item = originalSearchItemStringAsUnmappedItem,
                                isInPurchase = false,
                                newSpecificationIfSelected = userShouldSpecify,
                                willCreateNewUserItem = true,
                                enrichmentType = null
                        )
                    }
                }

        // User items whose id equals the id of an ad are dropped
        val adIDs: Map<String, SponsoredProduct> = sponsoredProductManager
                .getValidAds()
        // Only rows whose item isUserItem are tested, by a linear scan over the ad ids ignoring
        // case; all other rows are kept.
        val itemsWithoutAdsReplicationInTheSearchResult = finalBringSearchItemsWithUnmappedItem
                .filterNot { resultItem ->
            when {
                resultItem.item.isUserItem.not() -> false
                else -> adIDs.keys.any { it.equals(resultItem.item.itemId, ignoreCase = true) }
            }
        }.also {
            // Taken after the final filter, so the lap covers the whole search.
            tt.lap("Search performed")
        }

        Timber.tag("search.").d("\n\n\nafter Search ${itemsWithoutAdsReplicationInTheSearchResult.size} Elements")
        // Returns the extracted specification and search string, not the caller's originals.
        return ItemSearchResult(
                specification,
                searchString,
                itemsWithoutAdsReplicationInTheSearchResult
        )
    }

    /**
     * Matches only names configured as CONTAINS, and only once the query is at least threshold
     * characters long. Example: with threshold 3 and name "Bio Milk", "mil" matches and "mi" does
     * not.
     */
    private fun doesMatchWithContains(normalizedSearchString: String, product: SponsoredProduct): Boolean {
        val name = product.nameConfig
        val normalName = name.name.normalize().lowercase()

        val matching = normalizedSearchString.length >= name.threshold &&
                when (name.matchType) {
                    SponsoredProduct.MatchType.CONTAINS -> normalName.contains(normalizedSearchString)
                    else -> false
                }

        return matching
    }

    /**
     * Only the first keyword counts; a missing keyword config or an empty list means no match. The
     * when needs no else because it covers both match types.
     */
    private fun doesMatchWithKeywords(normalizedSearchString: String, product: SponsoredProduct): Boolean {
        val keywords = product.keywordConfig?.keywords ?: return false
        val firstKeyword = keywords.firstOrNull() ?: return false

        if (normalizedSearchString.length < firstKeyword.threshold) {
            return false
        }

        val normalKeyword = firstKeyword.keyword.normalize().lowercase()

        val matching = when (firstKeyword.matchType) {
            SponsoredProduct.MatchType.CONTAINS -> {
                normalKeyword.contains(normalizedSearchString)
            }
            SponsoredProduct.MatchType.STARTS_WITH -> {
                normalKeyword.startsWith(normalizedSearchString)
            }
        }

        return matching
    }

    /**
     * Uses only the first substitution target. It matches when the list content has an item with
     * that id whose normalized name starts with the query, and the threshold is checked before the
     * lookup.
     */
    private fun doesMatchWithLinkedItem(normalizedSearchString: String, product: SponsoredProduct, content: BringListContent): Boolean {
        val target = product.substitutionalItemLinking?.items?.firstOrNull() ?: return false
        if (normalizedSearchString.length < target.threshold) {
            return false
        }

        val linkedItemName = content.getItemByItemId(target.itemId)?.name ?: return false
        val normalLinkedItemName = linkedItemName.normalize().lowercase()
        return normalLinkedItemName.startsWith(normalizedSearchString)
    }

    /**
     * Tests a prefix of the ad name whatever its match type, so a name configured as CONTAINS can
     * also match here.
     */
    private fun doesMatchWithStartWith(normalizedSearchString: String, product: SponsoredProduct): Boolean {
        val name = product.nameConfig
        if (normalizedSearchString.length < name.threshold) {
            return false
        }

        val normalName = name.name.normalize().lowercase()
        return normalName.startsWith(normalizedSearchString)
    }
}
