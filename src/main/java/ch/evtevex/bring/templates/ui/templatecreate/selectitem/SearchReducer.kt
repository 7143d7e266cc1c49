/*
 * Builds a new select-item view state from the current search text by filtering every section's
 * items against it. The text is first split into a name and a quantity specification. The name
 * then goes through the inner extractor, whose two match checks look only at the previous state's
 * sections. Matching items are sorted either by the personal search model or alphabetically. The
 * typed text may be appended as a user item, and the resulting state is passed through
 * generateCellsForViewState.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.core.listcontent.sortFilteredItemsAlphabetical
import ch.evtevex.bring.core.listcontent.sortFilteredItemsBySortList
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.bring.search.common.BringItemSearchStringExtractor
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractor
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel
import ch.evtevex.bring.utils.extensions.normalize

import timber.log.Timber

class SearchReducer(
    val searchString: String,
    val itemSearchManager: BringItemSearchManager,
    val personalizedSearchEnabled: Boolean
) : BringMviReducer<SelectItemViewState>
{
    override fun reduce(previousState: SelectItemViewState): SelectItemViewState
    {
        val cells = ArrayList<TemplateItemViewModel>()
        // Blank or whitespace-only text ends searching: the filtered list is emptied and both
        // extraction results are reset before cells are regenerated.
        if (searchString.isBlank())
        {
            val newState = previousState.copy(
                isSearching = false,
                filteredItems = cells,
                specificationExtractorResult = BringQuantitySpecificationExtractionResult(),
                searchExtractorResult = BringItemSearchStringExtractor.ExtractResult("", ""),
                searchString = searchString
            )
            return generateCellsForViewState(newState)
        }
        // The quantity specification is split off here; the remaining name feeds the section-aware
        // extractor and later becomes both the id and the name of the user item.
        val searchResultPreExtractionResult = BringQuantitySpecificationExtractor.extractQuantitySpecification(searchString)
        val searchExtractionResult = TemplateSelectItemSearchStringExtractor(previousState.sections).extractItemAndSpecificationIfSearchMatches(searchResultPreExtractionResult.name, searchResultPreExtractionResult.quantitySpecification)
        val searchStringExtractedNormalized = searchExtractionResult.searchString.normalize()
        // Matching is a case-insensitive substring test on normalized names across all sections,
        // and each hit is copied with the extracted specification so the chosen item carries it.
        val fullMatchingItems: MutableList<TemplateItemViewModel> = previousState.sections
            .flatMap { it.value.items.values.filter { item -> item.nameNormalized.contains(searchStringExtractedNormalized, ignoreCase = true) } }
            .map { it.copy(spec = searchExtractionResult.specification) }
            .toMutableList()
        val exactMatchingItems = fullMatchingItems
            .filter { it.nameNormalized.equals(searchStringExtractedNormalized, ignoreCase = true) }
        // Example: searching "apple" with items "Apple" and "Apple juice" gives two full matches
        // but one exact match, so this is true and no user item is added. Searching "app" gives
        // zero exact matches, so the user item is added.
        val isAddCellSearchCellCombination: Boolean = exactMatchingItems.size == 1
        val sortedFilteredItems: List<TemplateItemViewModel>
        // The personalized sort receives the raw search string, while the alphabetical sort below
        // receives the extracted, normalized one.
        if (personalizedSearchEnabled)
        {
            Timber.i("personalized search v1 feature enabled --> search result is personalized")
            sortedFilteredItems = sortFilteredItemsBySortList(
                ArrayList(fullMatchingItems),
                itemSearchManager.localSearchStore.currentPersonalSearchModel.itemKeySortMap,
                searchString,
                { item: TemplateItemViewModel -> item.itemId },
                { item: TemplateItemViewModel -> item.name },
                { item: TemplateItemViewModel -> item.nameNormalized }
            )
        }
        else
        {
            Timber.i("personalized search v1 feature not enabled --> search result is alphabetical")
            sortedFilteredItems = sortFilteredItemsAlphabetical(
                ArrayList(fullMatchingItems),
                searchStringExtractedNormalized,
                { item: TemplateItemViewModel -> item.name },
                { item: TemplateItemViewModel -> item.nameNormalized }
            )
        }
        // A user item, when one is added, always comes after all sorted matches.
        cells.addAll(sortedFilteredItems)
        // Offer the search text as an own item unless exactly one item matches it by name
        if (!isAddCellSearchCellCombination || fullMatchingItems.isEmpty())
        {
            // The user item takes its spec from the first quantity extraction, not from the
            // section-aware extractor.
            val cellModel = TemplateItemViewModel(
                itemId = searchResultPreExtractionResult.name,
                name = searchResultPreExtractionResult.name,
                isSelected = false,
                nameNormalized = searchExtractionResult.searchString.normalize(),
                spec = searchResultPreExtractionResult.quantitySpecification,
                altSection = "",
                altIcon = "",
                isUserItem = true,
                sectionKey = "Eigene Artikel",
                calculatedIndex = calculateIndexForGridRecycleView(1, 1, previousState.columnCount)
            )
            cells.add(cellModel)
        }
        return generateCellsForViewState(
            previousState.copy(
                isSearching = true,
                filteredItems = cells,
                specificationExtractorResult = searchResultPreExtractionResult,
                searchExtractorResult = searchExtractionResult,
                searchString = searchString
            )
        )
    }

    /**
     * Answers the base extractor's match questions against the sections it was built with,
     * normalizing the input before comparing.
     */
    inner class TemplateSelectItemSearchStringExtractor(val sections: Map<String, TemplateSectionViewModel>) : BringItemSearchStringExtractor()
    {
        /**
         * True only when some section holds an item whose normalized name equals the normalized
         * search, ignoring case.
         */
        override fun hasAtLeastOneMatch(search: String): Boolean
        {
            val itemSearch = search.normalize()
            return sections.asSequence()
                .map { it.value.items.values.toList() }
                .map { items -> items.firstOrNull { it.nameNormalized.equals(itemSearch, ignoreCase = true) } }
                .any { it != null }
        }

        /**
         * Looser than hasAtLeastOneMatch: any item whose normalized name contains the normalized
         * token counts.
         */
        override fun hasItemByName(token: String): Boolean
        {
            val itemSearch = token.normalize()
            return sections.asSequence()
                .map { it.value.items.values.toList() }
                .map { items -> items.firstOrNull { it.nameNormalized.contains(itemSearch, ignoreCase = true) } }
                .any { it != null }
        }
    }
}
