/*
 * Reducer that re-marks each brochure cell's favourite flag from a new favourites list, leaving
 * other cells unchanged and in order.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.ui.BrochureCell

internal class BringBrochureFavouritesChanged internal constructor(
    val companyFavourites: List<CompanyFavourite>,
) : BringOffersBrowseReducer {

    override fun reduce(previousState: BringOffersBrowseViewState): BringOffersBrowseViewState {
        // A brochure is a favourite when its company identifier appears among the favourites'
        // company identifiers.
        val newCells = previousState.cells
            .mapNotNull { cell -> if (cell is BrochureCell) cell.copy(favourite = companyFavourites.map { it.companyIdentifier }.distinct().contains(cell.brochure.companyIdentifier)) else cell }

        return BringOffersBrowseViewState(newCells)
    }
}
