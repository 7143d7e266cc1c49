/*
 * Recomputes the offers front state after a favourites update. The given favourites become a set
 * of company identifiers. Every company cell inside each company list cell then gets its favourite
 * flag recomputed against that set. The set is also stored in the state, so the flags and the
 * stored favourites agree.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offers.model.CompanyFavourite

data class OffersFrontUpdateCompanyFavouriteReducer(
    val companyFavourite: List<CompanyFavourite>
) : BringOffersFrontReducer {

    override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState {

        // calculate which companies are now favourites
        val newFavouriteCompanies = companyFavourite
            .mapNotNull { it.companyIdentifier }
            .toSet()

        // rebuild the company cells with their current favourite flag
        val newCells = when {
            else -> previousState.cells.map {
                // Only cells nested in a company list cell are rebuilt; for example, with {A, B},
                // an inner cell with identifier C gets isFavourite false, and one with A gets
                // true.
                if (it is BringCompanyListCell) {
                    BringCompanyListCell(
                        companyIdentifier = it.companyIdentifier,
                        cells = it.cells.map { inner -> BringCompanyCell(
                            identifier = inner.identifier,
                            title = inner.title,
                            storeIdentifier = inner.storeIdentifier,
                            providerId = inner.providerId,
                            image = inner.image,
                            isFavourite = inner.identifier in newFavouriteCompanies
                        ) }
                    )
                } else {
                    // Other cell types pass through as the same instance, in their original order.
                    it
                }
            }
        }

        // All other state fields are kept as they were.
        return previousState.copy(
            cells = newCells,
            favouriteCompanies = newFavouriteCompanies
        )

    }

}
