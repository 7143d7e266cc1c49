package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviReducer

object BrochureNotFoundReducer : BringMviReducer {

	/**
	 * Always yields BrochureNotFound. The cast only checks the type of the previous state.
	 */
	override fun reduce(previousState: Any): Any {

		previousState as BringBrochureGalleryViewState

		return BringBrochureGalleryViewState.BrochureNotFound
	}
}
