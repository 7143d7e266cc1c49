/*
 * Adjusts an existing discounts state without rebuilding it. Every overview cell drops its cells
 * with view types 5, 6 and 7. The permission capsule is set from the city name already stored in
 * the state, whatever the permission state.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.R
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer

object UpdateLocationReducer : BringMviReducer<BringDiscountMapperViewState> {
    override fun reduce(previousState: BringDiscountMapperViewState): BringDiscountMapperViewState {
        return previousState.copy(
            cells = previousState.cells.map { overViewCell ->
                overViewCell.copy(
                    cells = overViewCell.cells.filter {
                        it.viewType != 5 &&
                                it.viewType != 6 &&
                                it.viewType != 7
                    },
                )
            },
            permissionCapsule = StringPreferredText(previousState.cityName, R.string.DISCOUNT_LOCATION),
        )
    }
}
