/*
 * Builds the pantry view state from a list content snapshot and predictions, ignoring the previous
 * state. Predictions that survive filtering are split into sections as Predictions. When none
 * survive, the list's empty-state suggestions become a NoPredictions state.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.R
import ch.evtevex.bring.suggestions.common.model.BringCycleTimePrediction
import org.joda.time.DateTime

class LoadPantryReducer(
	private val listContent: BringListContent,
	private val bringCycleTimePredictions: List<BringCycleTimePrediction>,
	private val localizationSystem: BringLocalizationSystem,
	private val userSettings: BringUserSettings,
) : PantryStateReducers {

	override fun reduce(previousState: BringPantryViewState): BringPantryViewState {
		val predictions = listContent.nordaDexItemsPredictions(bringCycleTimePredictions)

		// Empty when no predictions came in, or when every one was to be purchased or unknown to
		// the list.
		return if (predictions.isEmpty()) {
			NoPredictions(
				BringPantrySectionViewModel(
					listContent.getEmptyStateSuggestions().map {
						// Each suggestion shows as a full-ratio, overdue-colored item with an
						// epoch last purchase, flagged as an empty-state item.
						BringPantryItemViewModel(
							itemId = it,
							itemName = localizationSystem.getLocalizedString(it, userSettings.currentListArticleLanguage),
							listUuid = userSettings.nordaDexListUuid() ?: throw NullPointerException(),
							ratio = 1.0,
							fillLevel = 100,
							colorRes = R.color.pantry_view_overdue,
							lastPurchase = DateTime(0L),
							isEmptyStateItem = true
						)
					}
				)
			)
		} else {
			val groupedSectionItems = predictions.getPantryPredictions()

			Predictions(groupedSectionItems)
		}
	}
}
