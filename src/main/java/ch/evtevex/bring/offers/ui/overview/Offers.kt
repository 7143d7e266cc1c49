/*
 * The loaded state, which passes its cells and permission state to the base and is built by
 * OffersLoadedReducer.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class Offers(
    cells: List<BringRecyclerViewCell>,
    locationPermissionState: LocationPermissionState,
    nextMap : Map<Long, Long>
): BringOffersViewState(cells, locationPermissionState)
