/*
 * Recomputes whether the shown brochure is favoured, using a freshly read favourite list. From
 * either the loaded state or the favourite-change state it yields a FavouriteStateChange. Loading
 * and BrochureNotFound pass through unchanged, since there is no brochure to check.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringCompanyFavourite

data class BrochureFavouriteStatusReducer(val companyFavourites: List<BringCompanyFavourite>) : BringMviReducer<BringBrochureGalleryViewState> {
    override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState =
        when (previousState) {
            is BringBrochureGalleryViewState.BrochureLoaded -> {
                // The new state keeps only the brochure and the flag, so the image and thumbnail
                // lists of BrochureLoaded are not carried over.
                val isFavoured = previousState.brochure.isBrochureFavoured(companyFavourites)
                BringBrochureGalleryViewState.FavouriteStateChange(previousState.brochure, isFavoured)
            }
            is BringBrochureGalleryViewState.FavouriteStateChange -> {
                // Example: a brochure with companyId 42 counts as favoured when the list holds a
                // favourite whose companyId is "42", because the id is compared as a string.
                val isFavoured = previousState.brochure.isBrochureFavoured(companyFavourites)
                BringBrochureGalleryViewState.FavouriteStateChange(previousState.brochure, isFavoured)
            }
            else -> {
                previousState
            }
        }
}

/**
 * A brochure counts as favoured when its company is one of the favourite companies.
 */
internal fun BringBrochure.isBrochureFavoured(companyFavourites: List<BringCompanyFavourite>): Boolean =
    companyFavourites.any { it.companyId == companyId.toString() }
