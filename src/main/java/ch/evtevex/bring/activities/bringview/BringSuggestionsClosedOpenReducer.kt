/*
 * Flips the suggestions section's open flag and rebuilds only the suggestions cell holder; when
 * suggestions are null, null passes through to both.
 */
package ch.evtevex.bring.activities.bringview

class BringSuggestionsClosedOpenReducer : BringViewStateReducer {

	override fun reduce(previousState: BringViewState): BringViewState {
		val suggestionsSection = previousState.suggestions?.copy(open = previousState.suggestions.isOpen.not())

		return previousState.copy(
			mainViewCellHolder = previousState.mainViewCellHolder.copy(
				suggestionsCellHolder = getSuggestionsCellHolder(suggestionsSection),
			),
			suggestions = suggestionsSection,
		)

	}
}
