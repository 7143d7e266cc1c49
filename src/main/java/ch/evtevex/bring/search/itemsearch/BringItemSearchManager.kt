/*
 * Searches a shopping list's catalogue for what the user typed and builds the ranked result list,
 * and syncs the personal search model used for ranking. performSearch splits the input into search
 * string and specification, filters matching items, then passes them through a fixed chain: extra
 * copies with the new specification, sorting, a trailing user-typed entry and, unless suppressed,
 * sponsored entries. The personalized-search toggle is read on each call and picks both whether
 * sync fetches a model and whether results are ranked by that model or alphabetically. sync is
 * expected to run before personalized ranking so that the local store holds a model.
 */
package ch.evtevex.bring.search.itemsearch

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.sortFilteredItemsAlphabetical
import ch.evtevex.bring.core.listcontent.sortFilteredItemsBySortList
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.BringSyncResult
import ch.evtevex.bring.networking.BringSyncable
import ch.evtevex.bring.search.itemsearch.helpers.BringQuantitySpecificatioExtractionResult
import ch.evtevex.bring.search.itemsearch.store.BringLocalSearchStore

import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

/**
 * Injected search service that also takes part in the app's sync cycle through BringSyncable; it
 * holds no mutable state of its own beyond the injected collaborators.
 */
class BringItemSearchManager
@Inject constructor(
    private val personalizedSearchToggle: FeatureToggle,
    private val adManager: BringSponsoredProductManager,
    private val localSearchStore: BringLocalSearchStore,
    private val userSettings: BringUserSettings
) : BringSyncable {

    override val syncedEntityName = "ItemSearch"

    // Resolves to SyncNotPerformed when the toggle is off or no user UUID is stored; otherwise
    // store errors become SyncFailed instead of erroring the Single, so one failing sync does not
    // break the caller's stream.
    override fun sync(): Single<out BringSyncResult> =
        if (personalizedSearchToggle.isEnabled) {
            userSettings.nordaDexUserUuid()?.let {
                localSearchStore.sync(it)
                    .map<BringSyncResult> { BringSyncResult.SyncSuccessful }
                    .onErrorReturn { BringSyncResult.SyncFailed(it) }
            } ?: Single.just(BringSyncResult.SyncNotPerformed)
        } else {
            Timber.i("personalized search feature not enabled --> not loading personalized search model")
            Single.just(BringSyncResult.SyncNotPerformed)
        }

    // Entry point: the extractor built from the list content may move words between name and
    // specification, and the extracted values, not the raw input, drive matching while the raw
    // input is kept for the trailing user entry.
    fun performSearch(
        listContent: BringListContent,
        quantitySpecificatioExtractionResult: BringQuantitySpecificatioExtractionResult,
        noAds: Boolean = false
    ): ItemSearchResult {
        val extractResult = BringModelSearchStringExctractor(listContent).extractItemAndSpecificationIfSearchMatches(
            quantitySpecificatioExtractionResult.name,
            quantitySpecificatioExtractionResult.quantitySpecification
        )
        return ItemSearchResult(
            extractResult.specification,
            extractResult.searchString,
            performSearchWithExtractResult(
                listContent,
                extractResult,
                quantitySpecificatioExtractionResult.name,
                quantitySpecificatioExtractionResult.quantitySpecification,
                noAds
            )
        )
    }

    // Works from an already computed ExtractResult, so callers that have one can skip
    // re-extraction; returns a fresh list detached from the mutable list used during enrichment.
    fun performSearchWithExtractResult(
        listContent: BringListContent,
        extractResult: BringItemSearchStringExctractor.ExtractResult,
        originalSearch: String,
        originalSpecification: String,
        noAds: Boolean
    ): List<BringSearchItem> {
        Timber.d("search: ${extractResult.searchString} specification: ${extractResult.specification}")
        return performSearchOnListContent(listContent, extractResult)
            .enrichSearchResult(
                extractResult.searchString,
                extractResult.specification,
                originalSpecification,
                originalSearch,
                listContent,
                noAds
            )
            .toList()
    }

    // Each distinct item matching the search string becomes one result, flagged with whether it is
    // already on the to-be-purchased list.
    internal fun performSearchOnListContent(
        listContent: BringListContent,
        extractResult: BringItemSearchStringExctractor.ExtractResult
    ): List<BringSearchItem> =
        listContent.filteredDistinctItems(extractResult.searchString)
            .map {
                val inToBePurchased = listContent.isInToBePurchased(it)
                val inRecentlyPurchased = listContent.isInRecentlyPurchased(it)
                val sponsoredProduct = adManager.isSponsoredProduct(it.itemId)
                // The last argument is false because these entries are existing catalogue items,
                // not new user items.
                BringSearchItem(
                    it,
                    inToBePurchased,
                    specificationForFilteredItem(
                        inToBePurchased || inRecentlyPurchased || sponsoredProduct,
                        it,
                        extractResult
                    ),
                    false
                )
            }

    // Items already on the list, recently bought or sponsored keep their own specification; others
    // take the extracted one. Example: with input "milk 2l", a listed "Milk" with "1l" keeps "1l",
    // while an unlisted "Milk" gets "2l".
    private fun specificationForFilteredItem(
        keepSpecification: Boolean,
        item: BringItem,
        extractResult: BringItemSearchStringExctractor.ExtractResult
    ): String = when (keepSpecification) {
        true -> item.specification
        else -> extractResult.specification
    }

    // Order matters: spec copies are added before sorting so they are ranked with their originals,
    // the user entry is appended after sorting so it stays last, and ads come last so their
    // indices refer to the finished list.
    internal fun List<BringSearchItem>.enrichSearchResult(
        resolvedName: String,
        resolvedSpecification: String,
        originalSpecification: String,
        originalSearch: String,
        listContent: BringListContent,
        noAds: Boolean
    ) = this.enrichWithAdditionalItemsWithNewSpecIfInPurchase(resolvedSpecification, listContent)
        .sortItems(resolvedName)
        .enrichWithAdditionalUserItemAtTheEnd(originalSearch, originalSpecification)
        .enrichWithAdItems(noAds, resolvedName, listContent)


    // With noAds set, sponsored items that matched the search are removed instead of extra ads
    // being inserted.
    private fun List<BringSearchItem>.enrichWithAdItems(
        noAds: Boolean,
        resolvedName: String,
        listContent: BringListContent
    ) =
        if (!noAds)
            // The returned map pairs each ad item with its target index; entries are inserted one
            // by one in map order, so each insert shifts later positions. Example: results [A, B]
            // with {X to 1} become [A, X, B].
            adManager.enrichItemsWithAdsMatchingKeywordsForSearch(this.map { it.item }, resolvedName, listContent)
                .let { adSortMap ->
                    this.toMutableList().also { resultList ->
                        adSortMap.forEach { entry ->
                            resultList.add(
                                entry.value.toInt(), BringSearchItem(
                                    entry.key,
                                    listContent.isInToBePurchased(entry.key),
                                    entry.key.specification,
                                    false
                                )
                            )
                        }
                    }
                }
        else
            this.filter { !adManager.isSponsoredProduct(it.item.itemId) }

    // Appends a new user item only if no result has exactly the typed name, ignoring case; for
    // "milk" an existing "Milk" prevents it. The trimmed text serves as both id and name, with an
    // empty item specification.
    private fun List<BringSearchItem>.enrichWithAdditionalUserItemAtTheEnd(
        originalSearch: String,
        originalSpecification: String
    ) = when {
        this.none { it.item.name.equals(originalSearch, ignoreCase = true) } ->
            this.plus(
                BringSearchItem(
                    BringItem(null, originalSearch.trim(), originalSearch.trim(), "", true),
                    false,
                    originalSpecification,
                    true
                )
            )
        else -> this
    }

    // The personal sort list maps item keys to ranks, and items are identified by itemId; the
    // alphabetical branch needs only the names.
    private fun List<BringSearchItem>.sortItems(resolvedName: String) =
        when {
            personalizedSearchToggle.isEnabled -> {
                Timber.i("personalized search feature enabled --> search result is personalized")
                this.sortFilteredItemsBySortList(
                    getPersonalizedSearchSortList(),
                    resolvedName,
                    { it.item.itemId },
                    { it.item.name },
                    { it.item.nameNormalized }
                )
            }
            else -> {
                Timber.i("personalized search feature not enabled --> search result is alphabetical")
                this.sortFilteredItemsAlphabetical(
                    resolvedName,
                    { it.item.name },
                    { it.item.nameNormalized }
                )
            }
        }

    // Inserts a copy with the resolved specification before items whose specification differs from it
    private fun List<BringSearchItem>.enrichWithAdditionalItemsWithNewSpecIfInPurchase(
        resolvedSpecification: String,
        listContent: BringListContent
    ): MutableList<BringSearchItem> =
        this.toMutableList()
            .apply {
                // Iterates over the original receiver rather than the mutable copy, so inserting
                // into the copy does not change what is visited.
                this@enrichWithAdditionalItemsWithNewSpecIfInPurchase
                    .forEachIndexed { i, item ->
                        when {
                            // Items already to be purchased are checked against the purchase list,
                            // others against the recently bought list, so an existing entry with
                            // the resolved specification is not duplicated.
                            item.isInPurchase && item.newSpecificationIfSelected != resolvedSpecification -> {
                                if (shouldAddAdditionalItemForResolvedSpecification(
                                        listContent.getPurchase(),
                                        this,
                                        item,
                                        resolvedSpecification
                                    )
                                ) {
                                    val newItem = item.item.let {
                                        // The copy keeps id and name but takes the resolved
                                        // specification and is marked not in purchase, so
                                        // selecting it adds a new entry rather than editing the
                                        // existing one.
                                        BringItem(null, it.itemId, it.name, resolvedSpecification)
                                    }
                                    this.add(
                                        i, BringSearchItem(newItem, false, resolvedSpecification, false)
                                    )
                                }
                            }
                            !item.isInPurchase && item.newSpecificationIfSelected != resolvedSpecification -> {
                                if (shouldAddAdditionalItemForResolvedSpecification(
                                        listContent.getRecently(),
                                        this,
                                        item,
                                        resolvedSpecification
                                    )
                                ) {
                                    val newItem2 = item.item.let {
                                        BringItem(null, it.itemId, it.name, resolvedSpecification)
                                    }
                                    this.add(
                                        i,
                                        BringSearchItem(newItem2, false, resolvedSpecification, false)
                                    )
                                }
                            }
                        }
                    }
            }

    // Passing the growing result list lets copies inserted earlier in the loop block a second copy
    // for the same itemId and specification.
    private fun shouldAddAdditionalItemForResolvedSpecification(
        itemList: List<BringItem>,
        searchItems: List<BringSearchItem>,
        searchItem: BringSearchItem,
        resolvedSpecification: String
    ) = when {
        // Sponsored products never get a specification copy.
        adManager.isSponsoredProduct(searchItem.item.itemId) -> false
        else ->
            itemList.none {
                it.itemId == searchItem.item.itemId && it.specification == resolvedSpecification
            } &&
                    searchItems.none {
                        it.item.itemId == searchItem.item.itemId && it.item.specification == resolvedSpecification
                    }
    }

    // Reads the model from the local store as it is now, which is whatever the last successful
    // sync left there.
    fun getPersonalizedSearchSortList() =
        localSearchStore.getCurrentPersonalSearchModel().itemKeySortMap

    // Only searchItems is public; the extracted specification and search string still take part in
    // equals and hashCode.
    data class ItemSearchResult(
        private val specification: String,
        private val searchString: String,
        val searchItems: List<BringSearchItem>
    )

    // willCreateNewUserItem is true only for the trailing entry built from the typed text;
    // newSpecificationIfSelected is the specification applied if the user picks the entry.
    data class BringSearchItem(
        val item: BringItem,
        val isInPurchase: Boolean,
        val newSpecificationIfSelected: String,
        val willCreateNewUserItem: Boolean
    )
}
