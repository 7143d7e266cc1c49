/*
 * Stateless reducer that switches the gallery to its not-found state, whatever the previous state
 * held.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviReducer

object BrochureNotFoundReducer : BringMviReducer<BringBrochureGalleryViewState> {

	/**
	 * Always yields BrochureNotFound.
	 */
	override fun reduce(previousState: BringBrochureGalleryViewState): BringBrochureGalleryViewState {

		return BringBrochureGalleryViewState.BrochureNotFound
	}
}
