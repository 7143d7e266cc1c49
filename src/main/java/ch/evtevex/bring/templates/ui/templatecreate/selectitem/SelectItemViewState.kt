/*
 * Holds the immutable state of the item-selection screen together with a comparator that orders
 * item keys by their position in a sort map. Raw data such as sections, selected items, search
 * results and sort positions sits beside the recycler cells and column count, and a changed state
 * is made with the data class copy().
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.search.common.BringItemSearchStringExtractor
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel

/**
 * Every field has a default, so SelectItemViewState() gives a state with no sections, items or
 * cells, every flag false and a column count of 0.
 */
data class SelectItemViewState(
    val isMandatoryIngredient: Boolean = false,
    val isSearching: Boolean = false,
    val isSelectionFromSearch: Boolean = false,

    val sections: Map<String, TemplateSectionViewModel> = emptyMap(),
    val selectedBringItems: Map<String, TemplateItemViewModel> = emptyMap(),
    val filteredItems: List<TemplateItemViewModel> = emptyList(),
    val itemSortMap: Map<String, Int> = emptyMap(),

    val cells: List<BringRecyclerViewCell> = emptyList(),
    val specificationExtractorResult: BringQuantitySpecificationExtractionResult = BringQuantitySpecificationExtractionResult(),
    val searchExtractorResult: BringItemSearchStringExtractor.ExtractResult = BringItemSearchStringExtractor.ExtractResult("", ""),
    val searchString: String = "",
    val columnCount: Int = 0
) {

    // Keys without an entry in the sort map are placed after the sorted ones.
    class TemplateItemSortComparator(val itemSortMap: LinkedHashMap<String, Int>) : Comparator<String> {
        /**
         * Takes a LinkedHashMap, so the state's itemSortMap, typed as Map, has to be passed as or
         * copied into one. With a→0 and b→5, compare(a, b) is negative, compare(b, x) is -1
         * because x has no entry, and compare(x, y) is 0 since neither has one.
         */
        override fun compare(lhs: String, rhs: String): Int {
            val order1: Int? = itemSortMap[lhs]
            return if (order1 != null) {
                val order2: Int? = itemSortMap[rhs]
                if (order2 != null) order1.compareTo(order2) else -1
            } else if (itemSortMap[rhs] == null) 0 else 1
        }
    }

}
