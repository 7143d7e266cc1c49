/*
 * Builds the suggestions section from cycle time predictions and caps them at a count read from
 * remote config. The capped predictions are turned into pantry predictions through the model. The
 * result is stored with its cell holder.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.suggestions.model.BringCycleTimePrediction
import ch.evtevex.bring.suggestions.model.BringSuggestionsSection
import ch.evtevex.bring.suggestions.ui.nordaDexItemsPredictions
import ch.evtevex.bring.suggestions.ui.getPantryPredictions
import ch.evtevex.bring.views.recyclerview.getRenderStyleForSection

class BringSuggestionsReducer(private val bringModel: BringModel, private val remoteConfig: BringRemoteConfiguration, private val cyclePredictions: List<BringCycleTimePrediction>)
	: BringViewStateReducer {

	override fun reduce(previousState: BringViewState): BringViewState {
		// A fresh empty section object is created on every reduce.
		val suggestionSection = BringSuggestionsSection()
		val numberOfSuggestions = remoteConfig.getLongFromRemoteConfig("suggestions_on_main_number_of_suggestions").toInt()
		// This equals the smaller of the config value and the number of predictions, so a config
		// of 10 with 4 predictions takes 4, and a config of 3 takes 3. A negative config value
		// makes subList throw.
		val numberOfConfigedSuggestionsToBeTaken = if (numberOfSuggestions < cyclePredictions.size) {
			numberOfSuggestions
		} else {
			cyclePredictions.size
		}
		val pantryPredictions = bringModel
			.nordaDexItemsPredictions(
				cyclePredictions.subList(
					fromIndex = 0,
					toIndex = numberOfConfigedSuggestionsToBeTaken
				)
			)
			.getPantryPredictions()
		// Open state carries over from the previous suggestions and defaults to closed. The render
		// style is derived from the recently section.
		val suggestionsSectionState = BringViewSuggestionsSectionState(
			suggestionSection,
			pantryPredictions,
			previousState.suggestions?.open ?: false,
			getRenderStyleForSection(previousState.recentlySection, null),
		)

		return previousState.copy(
			mainViewCellHolder = previousState.mainViewCellHolder.copy(
				suggestionsCellHolder = getSuggestionsCellHolder(suggestionsSectionState),
			),
			suggestions = suggestionsSectionState,
		)
	}
}
