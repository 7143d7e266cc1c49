/*
 * Applies a changed open state to the section whose id matches and stores the closed section ids
 * in the state. Named sections are checked first in a fixed order, then the promoted ones, where
 * an unknown id changes nothing.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.SectionHolder

class SectionOpenStateChangedReducer(private val sectionId: String, private val closeSectionStates: Set<String>) : BringMviReducer<BringHomeViewState> {

	override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
		var newState = previousState

		val currentResolvedCells = newState.cellsHolder

		val recently = currentResolvedCells.recently
		val popularBrochures = currentResolvedCells.popularBrochures
		val retailer = currentResolvedCells.retailer
		val wallet = currentResolvedCells.wallet
		val recommendations = currentResolvedCells.recommendations
		val promotedsSections = currentResolvedCells.promotedSections
		// A missing section yields a null id, which never equals the non-null sectionId. If two
		// sections shared an id, only the first branch listed would be updated.
		val newCells = when (sectionId) {
			recently?.sectionId -> currentResolvedCells.copy(recently = currentResolvedCells.recently.updateCollapsibleSection())
			recommendations?.sectionId -> currentResolvedCells.copy(recommendations = recommendations.updateCollapsibleSection())
			wallet?.sectionId -> currentResolvedCells.copy(wallet = wallet.updateCollapsibleSection())
			retailer?.sectionId -> currentResolvedCells.copy(retailer = retailer.updateCollapsibleSection())
			popularBrochures?.sectionId -> currentResolvedCells.copy(popularBrochures = popularBrochures.updateCollapsibleSection())
			else -> {
				val updatedPromotedSections = promotedsSections.mapNotNull {
					when {
						it.sectionId == sectionId -> it.updateCollapsibleSection()
						else -> it
					}
				}
				// Promoted sections that don't match keep their previous open state, because only
				// the matching one is recomputed.
				currentResolvedCells.copy(promotedSections = updatedPromotedSections)
			}
		}

		newState = newState.copy(
			cellsHolder = newCells,
			closeSectionStates = closeSectionStates
		)

		return newState
	}

	private fun SectionHolder?.updateCollapsibleSection(): SectionHolder? {
		return if (this == null) null
		else {
			// Here sectionId is the holder's own, because the extension receiver wins over the
			// reducer's property. A section is open exactly when its id is absent from the closed
			// set.
			val isOpen = !closeSectionStates.contains(sectionId)
			copy(
				section = section.updateOpenState(isOpen)
			)
		}
	}
}
