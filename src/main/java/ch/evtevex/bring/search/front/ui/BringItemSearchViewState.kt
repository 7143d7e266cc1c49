/*
 * Holds one immutable snapshot of everything the item search screen renders: the query and config,
 * the recycler cells, and the predicted, recommended, suggested and discounted items. It also
 * carries the current selection, the list context and the mapper used to build item cells. The
 * Boolean fields travel with the data they affect.
 */
package ch.evtevex.bring.search.front.ui

import android.graphics.Bitmap

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.discounts.model.BringMatchingDiscounts
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.prediction.specification.model.BringSpecification
import ch.evtevex.bring.search.front.model.BringSearchConfig
import ch.evtevex.bring.search.front.model.SearchViewState

/**
 * As a data class, copy() derives each new state from the previous one, and equals compares every
 * field, including the lists element by element.
 */
data class BringItemSearchViewState(
	val searchConfig: BringSearchConfig,
	val searchString: String,
	val columnCountInTilesMode: Int,
	val cells: List<BringRecyclerViewCell>,
	val pantryPredictions: List<BringItem>,
	val recommendedSection: BringRecommendedSectionInSearch,
	val complementaryProducts: List<Pair<BringItem, Bitmap?>>,
	val suggestedProducts: List<BringItem>,
	val suggestedSpecs: List<BringSpecification.Suggested>,
	val flavours: List<BringSpecification.Flavour>,
	val selectedItem: BringItem?,
	val selectedItemForSuggestions: BringItem?,
	val matchingDiscounts: BringMatchingDiscounts,
	val listContent: BringListContent?,
	val itemDetailsForCurrentList: List<BringListItemDetail>,
	val resetScrollPosition: Boolean,
	val itemMapper: BringItemCellMapper,
	val listStyle: BringListStyle,
	val skipDiff: Boolean,
	val clearSearchText: Boolean,
	val searchViewState: SearchViewState,
)
