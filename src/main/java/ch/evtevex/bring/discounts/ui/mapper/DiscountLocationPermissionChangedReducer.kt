/*
 * Reducer that refreshes the location-permission row at the top of every section of the mapper
 * view state, using the cell supplied by the given permission state.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.location.model.LocationPermissionState

class DiscountLocationPermissionChangedReducer(private val permissionState: LocationPermissionState) : BringMviReducer<BringDiscountMapperViewState> {

	override fun reduce(previousState: BringDiscountMapperViewState): BringDiscountMapperViewState {
		previousState as BringDiscountMapperViewState

		return previousState.copy(cells = previousState.cells.map { cell ->
			val prodType = cell.cells.firstOrNull()
			// Each section's first cell must have a viewType equal to some BringDiscountsViewType
			// ordinal, or first throws; an empty section fails too, because a null viewType
			// matches no ordinal.
			val type = BringDiscountsViewType.values().first { it.ordinal == prodType?.viewType }

			// Put the current location cell on top, replacing a previous location cell if there was one
			cell.copy(cells = mutableListOf<BringRecyclerViewCell?>(permissionState.getLocationCell())
					.apply {
						addAll(
								if (type == BringDiscountsViewType.LOCATION_ACTIVATOR || type == BringDiscountsViewType.LOCATION_ACTIVATOR_SMALL
										|| type == BringDiscountsViewType.LOCATION_GO_TO_SETTINGS) cell.cells.minus(prodType!!)
								else cell.cells
						)
					}
					.filterNotNull())
		})
	}
}
