/*
 * Reducer that sets each brochure cell's read flag from the given set of brochure ids, keeping all
 * other cells and their order.
 */
package ch.evtevex.bring.offers.ui.browse

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.offers.ui.offersfront.BringBrochureCell

class BringBrochureReadStatusChangedReducer(private val readBrochures: Set<Long>) : BringMviReducer<BringOffersBrowseViewState> {
	override fun reduce(previousState: BringOffersBrowseViewState): BringOffersBrowseViewState {
		val viewState = previousState

		val updatedCells = viewState.cells.mapNotNull { cell ->
			if (cell is BringBrochureCell) {
				// An id missing from the set clears the flag, so read status is replaced rather
				// than merged.
				cell.copy(read = readBrochures.contains(cell.brochure.id))
			} else cell
		}

		return BringOffersBrowseViewState(updatedCells)
	}
}
