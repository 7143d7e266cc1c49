/*
 * Base of every offers overview state: cells to display plus location permission state, defaulting
 * to no cells and permission not given.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.offers.ui.overview.LocationPermissionState.LOCATION_PREMISSION_NOT_GIVEN
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

sealed class BringOffersViewState (
        val cells: List<BringRecyclerViewCell> = emptyList(),
        val locationPermissionState: LocationPermissionState = LOCATION_PREMISSION_NOT_GIVEN,
)
