/*
 * Recomputes a loaded brochure's favourite flag from a fresh list of company favourites.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.common.offers.model.CompanyFavourite

internal data class BrochureFavouriteStatusReducer(val companyFavourites: List<CompanyFavourite>) : BringBrochureGalleryReducer {

	/**
	 * Only BrochureLoaded holds a favoured flag, so Loading and BrochureNotFound are returned
	 * unchanged.
	 */
	override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState = when (previousState) {
		is BringBrochureGalleryViewState.BrochureLoaded -> previousState.copy(favoured = isBrochureFavoured(previousState.brochure, companyFavourites))
		else -> previousState
	}
}
