/*
 * Reducer that sets each brochure cell's read flag from a set of read brochure identifiers,
 * leaving other cells untouched and in order.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.common.offers.ui.BrochureCell

internal class BringBrochureReadStatusChangedReducer internal constructor(
    val readBrochures: Set<String>,
) : BringOffersBrowseReducer {

    override fun reduce(previousState: BringOffersBrowseViewState): BringOffersBrowseViewState {
        // Brochures absent from the set become unread.
        val newCells = previousState.cells.mapNotNull { cell ->
            if (cell is BrochureCell) cell.copy(read = cell.brochure.identifier in readBrochures) else cell
        }
        return BringOffersBrowseViewState(newCells)
    }
}
