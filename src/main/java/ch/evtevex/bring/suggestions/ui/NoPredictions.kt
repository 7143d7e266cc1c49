/*
 * View state that carries suggestions separately and passes three empty sections to its base
 * class.
 */
package ch.evtevex.bring.suggestions.ui

class NoPredictions(val suggestedPredictions: BringPantrySectionViewModel) :
	BringPantryViewState(
		BringPantryPredictions(
			BringPantrySectionViewModel(emptyList<BringPantryItemViewModel>()),
			BringPantrySectionViewModel(emptyList<BringPantryItemViewModel>()),
			BringPantrySectionViewModel(emptyList<BringPantryItemViewModel>())
		)
	)
