/*
 * Reducer that turns a freshly loaded brochure list into browse cells, marking each brochure as
 * favourite or read from the supplied favourites and read identifiers. When the list is empty it
 * yields a single static empty-state cell instead. The previous cells are replaced entirely, since
 * previousState is never read.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.bringoffers.ui.common.BringBrochuresViewType
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.ui.BrochureCell

internal class BringBrochuresLoadedReducer internal constructor(
    val brochureList: BrochureList,
    val companyFavourites: List<CompanyFavourite>,
    val readBrochures: Set<String>,
) : BringOffersBrowseReducer {

    override fun reduce(previousState: BringOffersBrowseViewState): BringOffersBrowseViewState {
        // Favourites without a company identifier are dropped, so a brochure with no company
        // identifier never counts as a favourite.
        val favouriteBrands = companyFavourites.mapNotNull { it.companyIdentifier }.distinct()

        val newCells = if (brochureList.brochures.isNotEmpty()) {
            brochureList.brochures.map { brochure ->
                BrochureCell(
                    brochure = brochure,
                    favourite = favouriteBrands.contains(brochure.companyIdentifier),
                    read = readBrochures.contains(brochure.identifier),
                    type = BringBrochuresViewType.BROCHURE_BROWSE,
                )
            }
        } else {
            // placeholder cell shown when there are no brochures
            listOf(
                BringStaticCell(BringBrochuresViewType.EMPTY)
            )
        }
        return BringOffersBrowseViewState(newCells)
    }
}
