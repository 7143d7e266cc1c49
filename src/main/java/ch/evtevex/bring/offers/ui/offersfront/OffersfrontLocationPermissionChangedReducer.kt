/*
 * Rebuilds the location prompt after the permission state changes. It removes every
 * LocationActivatorCell from the current cells and puts a freshly computed one, if any, at the
 * top. The activator content comes from the current offers front's modules, so the prompt matches
 * the loaded data.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.bring.offers.model.BringOffersfront

class OffersfrontLocationPermissionChangedReducer(private val locationPermissionState: LocationPermissionState) : BringMviReducer<BringOffersfrontViewState> {

    override fun reduce(previousState: BringOffersfrontViewState): BringOffersfrontViewState {
        // Only the first LocationActivator module is used; this is null when the offers front has
        // none.
        val locationActivator = previousState.currentOffersfront.modules
                .filterIsInstance(BringOffersfront.ModuleContent.LocationActivator::class.java)
                .firstOrNull()

        val newCellsAtTop: List<BringRecyclerViewCell> = listOfNotNull(getLocationCell(locationPermissionState, locationActivator))

        val currentCellsWithoutLocationCell: List<BringRecyclerViewCell> = previousState.cells
                .mapNotNull { cell ->
                    if (cell is LocationActivatorCell) {
                        null
                    } else {
                        cell
                    }
                }

        // Old location cells are removed wherever they sit, so a new one always ends up first and
        // at most one remains.
        return previousState.copy(
                cells = newCellsAtTop + currentCellsWithoutLocationCell
        )
    }
}
