/*
 * Flips the offers section between open and closed, clears suggested specifications and rebuilds
 * the main view cells from the toggled state.
 */
package ch.evtevex.bring.activities.bringview.offers

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.getOffersSectionCells

object BringOffersClosedOpenReducer : BringViewStateReducer {

	override fun reduce(previousState: BringViewState): BringViewState {
		// The copy arguments are evaluated only when the section state is non-null, so the !!
		// cannot throw here, and a null section state stays null.
		val offersSectionStateNew = previousState.offersSectionState?.copy(
				isOpen = !previousState.offersSectionState!!.isOpen)

		return previousState.copy(
				offersSectionState = offersSectionStateNew,
				suggestedSpecifications = null,
				mainViewCellHolder = previousState.mainViewCellHolder.copy(
						viewCells = getOffersSectionCells(offersSectionStateNew)
				)
		)
	}
}
