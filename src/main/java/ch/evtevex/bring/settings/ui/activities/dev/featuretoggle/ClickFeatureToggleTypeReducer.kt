/*
 * Reducer that expands or collapses one feature toggle type row by flipping its isOpen flag inside
 * a rebuilt Configuration state, and turns any other state into an Error state.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer

class ClickFeatureToggleTypeReducer(val featureToggleTypeId: String) : BringMviReducer<BringFeatureToggleSettingsViewState> {
    /**
     * Rebuilds the holder list with mapTo(ArrayList()) because ConfigurationCellHolder takes an
     * ArrayList. Only holders whose type id matches are copied with isOpen inverted, so a
     * duplicate id flips every matching row. An unknown id leaves every holder as it was but still
     * yields a new Configuration object.
     */
    override fun reduce(previousState: BringFeatureToggleSettingsViewState): BringFeatureToggleSettingsViewState =
        when (previousState) {
            is BringFeatureToggleSettingsViewState.Configuration -> BringFeatureToggleSettingsViewState.Configuration(
                previousState.configurationCellHolder.copy(
                    featureToggleTypeCellHolders = previousState.configurationCellHolder.featureToggleTypeCellHolders.mapTo(ArrayList()) { cellHolder ->
                        if (cellHolder.featureToggleTypeCell.featureToggleTypeViewModel.featureToggleTypeId == featureToggleTypeId) cellHolder.copy(
                            featureToggleTypeCell = cellHolder.featureToggleTypeCell.copy(
                                featureToggleTypeViewModel = cellHolder.featureToggleTypeCell.featureToggleTypeViewModel.copy(
                                    isOpen = !cellHolder.featureToggleTypeCell.featureToggleTypeViewModel.isOpen,
                                ),
                            ),
                        ) else cellHolder
                    }
                )
            )
            else -> BringFeatureToggleSettingsViewState.Error("Invalid state for ClickFeatureToggleTypeReducer")
        }
}
