/*
 * Flips the offers section's open flag and rebuilds only the offers cells; when there are no
 * offers, null passes through to both.
 */
package ch.evtevex.bring.activities.bringview

class BringOffersClosedOpenReducer : BringViewStateReducer {

	override fun reduce(previousState: BringViewState): BringViewState {
		val offerSection = previousState.offers?.copy(open = previousState.offers.isOpen.not())
		return previousState.copy(
			mainViewCellHolder = previousState.mainViewCellHolder.copy(
				offerSectionState = getOffersSectionCells(offerSection),
			),
			offers = offerSection,
		)
	}
}
