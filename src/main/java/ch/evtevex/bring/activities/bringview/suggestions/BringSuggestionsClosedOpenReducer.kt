/*
 * Flips the open flag of the suggestions section and rebuilds the suggestions cell holder from the
 * flipped state, leaving all other view state as it was.
 */
package ch.evtevex.bring.activities.bringview.suggestions

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.BringViewSuggestionsSectionState
import ch.evtevex.bring.activities.bringview.getSuggestionsCellHolder

object BringSuggestionsClosedOpenReducer : BringViewStateReducer {
    override fun reduce(previousState: BringViewState): BringViewState {
        val oldSuggestionsSectionState: BringViewSuggestionsSectionState? = previousState.suggestionsSectionState
        // When the previous state has no suggestions section, the safe call yields null, and null
        // is then stored and passed on to getSuggestionsCellHolder.
        val newSuggestionsSectionState: BringViewSuggestionsSectionState? = oldSuggestionsSectionState?.copy(
                isOpen = oldSuggestionsSectionState.isOpen.not())

        return previousState.copy(
                suggestionsSectionState = newSuggestionsSectionState,
                mainViewCellHolder = previousState.mainViewCellHolder.copy(
                        suggestionsCellHolder = getSuggestionsCellHolder(suggestionsState = newSuggestionsSectionState)))
    }
}
