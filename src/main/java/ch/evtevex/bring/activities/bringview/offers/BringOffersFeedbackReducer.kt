/*
 * Hides the offers feedback button, clears suggested specifications and rebuilds the main view
 * cells from the updated offers section state.
 */
package ch.evtevex.bring.activities.bringview.offers

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.getOffersSectionCells

object BringOffersFeedbackReducer : BringViewStateReducer {

	override fun reduce(previousState: BringViewState): BringViewState {
		// A missing offers section state stays null, and that null is what the cell builder then
		// receives.
		val offersSectionStateNew = previousState.offersSectionState?.copy(
				showFeedbackButton = false)

		return previousState.copy(
				offersSectionState = offersSectionStateNew,
				suggestedSpecifications = null,
				mainViewCellHolder = previousState.mainViewCellHolder.copy(
						viewCells = getOffersSectionCells(offersSectionStateNew)
				)
		)
	}
}
