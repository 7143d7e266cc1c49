/*
 * Reducer that marks each brochure cell as favourite or not from a fresh list of company
 * favourites, leaving every other cell unchanged and returning a new state.
 */
package ch.evtevex.bring.offers.ui.browse

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.offers.model.BringCompanyFavourite
import ch.evtevex.bring.offers.ui.offersfront.BringBrochureCell

class BringBrochureFavouritesChanged(private val companyFavourites: List<BringCompanyFavourite>) : BringMviReducer<BringOffersBrowseViewState> {
	override fun reduce(previousState: BringOffersBrowseViewState): BringOffersBrowseViewState {
		val viewState = previousState
		val companyIds = companyFavourites.map { it.companyId }.distinct()
		val updatedCells = viewState.cells.mapNotNull { cell ->
			if (cell is BringBrochureCell) {
				// Brochure company ids are compared as strings, so a brochure with companyId 7
				// matches a favourite id of "7".
				cell.copy(favourite = companyIds.contains(cell.brochure.companyId.toString()))
			} else cell
		}
		return BringOffersBrowseViewState(updatedCells)
	}
}
