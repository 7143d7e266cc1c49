/*
 * Turns an optional search result into the cells of the filter screen, replacing only the cells of
 * the previous view state. Each filter group, in the order the result lists them, adds a title
 * cell when it has items, then its item cells. Categories are capped at five and brands at three,
 * with a trailing "more" cell carrying navigation when there are more. Characteristics keep only
 * names that map to a known product attribute and get a grid position. Any item whose name is
 * among the applied filters is marked applied.
 */
package ch.evtevex.bring.connect.ui.filter

import ch.evtevex.bring.base.views.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.BringProductAttribute
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell

class BringShowFilterReducer(
    private val numberOfColumns: Int,
    private val searchResult: BringConnectSearchResult?
) : BringConnectFilterProductReducer {

    /**
     * Names of all applied items across every group, flattened once at construction; empty when
     * there is no result. Matching is by name only, so an applied name also marks a same-named
     * item in another group.
     */
    private val appliedFilters: List<String> =
        searchResult?.appliedFilters?.flatMap { all -> all.list.map { it.name } } ?: emptyList()

    override fun reduce(previousState: BringConnectFilterProductViewState): BringConnectFilterProductViewState {
        if (searchResult != null) {

            // `copy` keeps every other field of the state. Null titles and the null "more"
            // placeholders from the mappers are all removed by the final `filterNotNull`.
            return previousState.copy(
                cells = searchResult.filters.flatMap { filter ->
                    when (filter) {
                        is BringConnectSearchResult.BringConnectFilter.Category -> {
                            listOf(
                                if (filter.categories.isNotEmpty()) {
                                    // Added only for a non-empty group, so an empty group adds no
                                    // cells at all.
                                    TextResourceCell(type = 34,
                                        text = R.string.CONNECT_FILTER_CATEGORIES_TITLE)
                                } else {
                                    null
                                },
                                *mapCategories(filter.categories).toTypedArray()
                            )
                        }
                        is BringConnectSearchResult.BringConnectFilter.Brand -> {
                            listOf(
                                if (filter.brands.isNotEmpty()) {
                                    TextResourceCell(type = 34,
                                        text = R.string.CONNECT_FILTER_BRANDS_TITLE)
                                } else {
                                    null
                                },
                                *mapBrands(filter.brands).toTypedArray()
                            )
                        }
                        is BringConnectSearchResult.BringConnectFilter.Characteristic -> {
                            listOf(
                                if (filter.characteristics.isNotEmpty()) {
                                    // The title checks the raw list before unknown names are
                                    // dropped, so it still appears when none of the
                                    // characteristics are known attributes.
                                    TextResourceCell(type = 34,
                                        text = R.string.CONNECT_FILTER_CHARACTERISTICS_TITLE)
                                } else {
                                    null
                                },
                                *mapCharacteristics(filter.characteristics).toTypedArray()
                            )
                        }
                    }
                }.filterNotNull()
            )
        }

        // A null search result leaves the state untouched.
        return previousState
    }

    // Grid positions are computed over the known characteristics only
    private fun mapCharacteristics(characteristics: List<BringConnectSearchResult.BringConnectFilterItem>): List<FilterCharacteristicCell> =
        characteristics.sortedBy { it.name }.filter { BringProductAttribute.fromNormalizedName(it.name) != null }
            .let { knownCharacteristics ->
                knownCharacteristics.mapIndexedNotNull { index, characteristic ->
                    BringProductAttribute.fromNormalizedName(characteristic.name)?.let { attribute ->
                        FilterCharacteristicCell(attribute = attribute.key,
                            filterNameResId = attribute.filterName,
                            iconResId = attribute.icon,
                            numberOfHits = characteristic.count,
                            filterApplied = appliedFilters.contains(characteristic.name),
                            position = calculateIndexForGridRecycleView(position = index,
                                numItems = knownCharacteristics.size,
                                numCols = numberOfColumns))
                    }
                }
            }

    /**
     * Keeps the first three brands in the given order. Five brands give three brand cells plus a
     * "more" cell. Three brands give three cells plus a null, which `reduce` drops.
     */
    private fun mapBrands(brands: List<BringConnectSearchResult.BringConnectFilterItem>) =
        listOf(
            *brands.take(3)
                .map { FilterBrandCell(brandName = it.name, numberOfHits = it.count, filterApplied = appliedFilters.contains(it.name)) }
                .toTypedArray(),
            if (brands.size > 3) {
                FilterMoreCell(BringConnectFilterProductFragmentDirections.actionBringConnectFilterProductFragmentToBringConnectMoreFilterFragment(
                    BringConnectMoreFilterFragment.Type.BRANDS))
            } else {
                null
            }
        )

    /**
     * Same pattern with a cap of five. Six categories give five category cells plus a "more" cell
     * pointing at the categories list.
     */
    private fun mapCategories(categories: List<BringConnectSearchResult.BringConnectFilterItem>) =
        listOf(
            *categories.take(5).map {
                // Category cells built here never carry a resource id.
                FilterCategoryCell(categoryName = it.name, numberOfHits = it.count, resId = null, filterApplied = appliedFilters.contains(it.name))
            }.toTypedArray(),
            if (categories.size > 5) {
                FilterMoreCell(BringConnectFilterProductFragmentDirections.actionBringConnectFilterProductFragmentToBringConnectMoreFilterFragment(
                    BringConnectMoreFilterFragment.Type.CATEGORIES))
            } else {
                null
            }
        )
}
