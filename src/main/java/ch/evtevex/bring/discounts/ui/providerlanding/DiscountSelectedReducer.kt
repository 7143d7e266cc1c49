/*
 * Refreshes the purchase status shown on each discount cell after the list content or item details
 * change. reduce runs generateNewCell over the visible cells and over both the stored current and
 * upcoming lists, so a later type switch rebuilds the cells with fresh statuses. Each status comes
 * from DiscountStatus.getDiscountCurrentStatus, given the list's purchase and the item details
 * held by this reducer.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericHorizontalListCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountHorizontalListCell
import ch.evtevex.bring.discounts.ui.common.BringDiscountHorizontalPantryListCell

data class DiscountSelectedReducer(
	private val listContent: BringListContent,
	private val itemDetails: List<BringListItemDetail>,
) : BringDiscountProviderLandingReducer {

	/**
	 * Read once at construction; every later status computation uses this value rather than
	 * reading listContent again.
	 */
	private val purchase = listContent.purchase

	override fun reduce(previousState: BringDiscountProviderLandingViewState): BringDiscountProviderLandingViewState {
		val cells = previousState.cells
		val newCells = cells.map { cell ->
			generateNewCell(cell)
		}
		// The stored lists are updated too, because ChangeDiscountTypeReducer rebuilds the visible
		// cells from them; skipping this would bring back old statuses after a switch.
		val currentDiscounts = previousState.currentDiscounts
		val newCurrentDiscounts = currentDiscounts.map { cell ->
			generateNewCell(cell)
		}
		val upcomingDiscounts = previousState.upcomingDiscounts
		val newUpcomingDiscounts = upcomingDiscounts.map { cell ->
			generateNewCell(cell)
		}
		return previousState.copy(
			cells = newCells,
			currentDiscounts = newCurrentDiscounts,
			upcomingDiscounts = newUpcomingDiscounts
		)
	}

	private fun generateNewCell(cell: BringRecyclerViewCell): BringRecyclerViewCell {
		return when (cell) {
			is BringDiscountGenericCell -> {
				val discount = cell.discount
				val discountCurrentStatus = DiscountStatus.getDiscountCurrentStatus(purchase, itemDetails, discount)
				when (cell) {
					is BringDiscountGenericCell.PantryMappingCell -> {
						cell.copy(currentDiscountStatus = discountCurrentStatus)
					}

					is BringDiscountGenericCell.DiscountCell -> {
						cell.copy(currentDiscountStatus = discountCurrentStatus)
					}
				}
			}

			is BringDiscountGenericHorizontalListCell -> {
				// Only the two known horizontal list types have their nested cells updated; any
				// other horizontal list, and any non-discount cell, is returned unchanged.
				when (cell) {
					is BringDiscountHorizontalListCell -> {
						val newDiscountCellsForHorizontalList = cell.discountCells.map {
							val discount = it.discount
							val discountCurrentStatus = DiscountStatus.getDiscountCurrentStatus(purchase, itemDetails, discount)
							it.copy(currentDiscountStatus = discountCurrentStatus)
						}
						cell.copy(discountCells = newDiscountCellsForHorizontalList)
					}

					is BringDiscountHorizontalPantryListCell -> {
						// Pantry rows may hold other cell kinds; only PantryMappingCell entries
						// get a new status, and the rest pass through as they are.
						val newDiscountCellsForHorizontalList = cell.discountCells.map {
							if (it is BringDiscountGenericCell.PantryMappingCell) {
								val discount = it.discount
								val discountCurrentStatus = DiscountStatus.getDiscountCurrentStatus(purchase, itemDetails, discount)
								it.copy(currentDiscountStatus = discountCurrentStatus)
							} else {
								it
							}
						}
						cell.copy(discountCells = newDiscountCellsForHorizontalList)
					}

					else -> cell
				}
			}

			else -> cell
		}
	}
}
