/*
 * Builds the flat list of recycler cells for the onboarding catalog screen: a greeting header,
 * then three sections (items to purchase, popular, often forgotten), each opened by a title cell
 * and followed by one item cell per item in the view state. generateCells fixes this section
 * order, and the section helpers share one item mapper that places each item in a grid column and
 * marks whether the list content already holds it for purchase. The inputs are only read, and each
 * call returns a new list.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.homeview.common.BringViewItemCell
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.onboarding.R
import ch.evtevex.bring.onboarding.listcompilation.ui.CatalogHeaderCell
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_ITEM
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_OFTEN_FORGOTTEN
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_POPULAR
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE
import ch.evtevex.bring.onboarding.listcompilation.ui.ListCompilationCatalogViewTypes.VIEW_TYPE_CATALOG_SECTION_PURCHASE_EMPTY
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.utils.extensions.orDefault

internal fun generateCells(user: BringUser?,
						   content: BringListContent,
						   state: ListCompilationCatalogViewState): List<BringRecyclerViewCell> {

	val cells: MutableList<BringRecyclerViewCell> = mutableListOf()

	// A missing user or name falls back to an empty string, so the header cell is always present.
	cells += CatalogHeaderCell(user?.name.orDefault(""))
	cells += getPurchaseCells(content, state)
	cells += getPopularCells(state, content)
	cells += getOftenForgottenCells(state, content)

	return cells
}

fun getPurchaseCells(listContent: BringListContent,
					 newState: ListCompilationCatalogViewState): List<BringRecyclerViewCell> {

	val list: MutableList<BringRecyclerViewCell> = mutableListOf(
		TextResourceCell(VIEW_TYPE_CATALOG_SECTION_PURCHASE.ordinal, R.string.SECTION_ITEMS_TO_PURCHASE)
	)

	// An empty purchase list still shows its title plus a placeholder message cell; the popular
	// and often forgotten sections show only their title when empty.
	if (newState.purchaseItems.isEmpty()) {
		list += TextResourceCell(VIEW_TYPE_CATALOG_SECTION_PURCHASE_EMPTY.ordinal, R.string.NOTHING_TO_PURCHASE)
	} else {

		list += newState.purchaseItems.toCells(
			listContent = listContent,
			viewState = newState,
			isInSection = true
		)
	}

	return list
}

private fun getPopularCells(state: ListCompilationCatalogViewState,
							content: BringListContent) =
	listOf(
		TextResourceCell(VIEW_TYPE_CATALOG_SECTION_POPULAR.ordinal, R.string.LIST_COMPILATION_CATALOG_SECTION_POPULAR_ARTICLES)
	) + state.popularItems.toCells(content, state, false)

private fun getOftenForgottenCells(state: ListCompilationCatalogViewState,
								   content: BringListContent) =
	listOf(
		TextResourceCell(VIEW_TYPE_CATALOG_SECTION_OFTEN_FORGOTTEN.ordinal,
			R.string.LIST_COMPILATION_CATALOG_SECTION_OFTEN_FORGOTTEN_ARTICLES)
	) + state.oftenForgottenItems.toCells(content, state, false)

private fun List<BringItem>.toCells(listContent: BringListContent,
									viewState: ListCompilationCatalogViewState,
									isInSection: Boolean): List<BringViewItemCell> =
	mapIndexed { position, bringItem -> mapItemViewCell(bringItem, listContent, position, viewState.columnCount, isInSection) }

/**
 * Column is position modulo columnCount, e.g. position 5 with 3 columns lands in column 2, and a
 * columnCount of zero throws ArithmeticException. isInPurchaseSection is looked up in the list
 * content, while isInToBePurchasedSection only reflects which section the caller is building, true
 * just for the purchase section.
 */
private fun mapItemViewCell(item: BringItem,
							listContent: BringListContent,
							position: Int,
							columnCount: Int,
							isInSection: Boolean) = BringViewItemCell(
	viewState = BringViewItemState(
		item = item,

		itemId = item.itemId,
		itemName = item.name,
		itemSpecification = "",

		isHighlighted = false,
		searchQuery = "",
		isBeingEdited = false,
		isInPurchaseSection = listContent.isInToBePurchased(item),
		isInToBePurchasedSection = isInSection
	),
	column = position % columnCount,
	viewType = VIEW_TYPE_CATALOG_ITEM.ordinal
)
