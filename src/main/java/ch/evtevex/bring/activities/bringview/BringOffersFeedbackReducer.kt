/*
 * Hides the offers feedback prompt, then rebuilds the offers cells from the changed section; null
 * offers stay null.
 */
package ch.evtevex.bring.activities.bringview

class BringOffersFeedbackReducer : BringViewStateReducer {
	override fun reduce(previousState: BringViewState): BringViewState {
		val offersSection = previousState.offers?.copy(feedbackIsVisible = false)
		return previousState.copy(
			mainViewCellHolder = previousState.mainViewCellHolder.copy(
				offerSectionState = getOffersSectionCells(offersSection),
			),
			offers = offersSection,
		)
	}
}
