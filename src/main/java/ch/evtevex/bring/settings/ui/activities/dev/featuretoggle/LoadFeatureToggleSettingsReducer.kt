/*
 * Builds the settings view state from triples of toggle configuration, optional assignment and
 * toggle state. Each triple becomes one collapsed type cell plus its variant cells. There is one
 * cell per listed variant, and the default state is appended as the last cell. The input order is
 * kept throughout.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse

class LoadFeatureToggleSettingsReducer(val list: List<Triple<FeatureToggleConfigurationResponse, FeatureToggleAssignment?, ToggleState>>) : BringMviReducer<BringFeatureToggleSettingsViewState> {
    override fun reduce(previousState: BringFeatureToggleSettingsViewState): BringFeatureToggleSettingsViewState {
        // An empty input gives NoData with an explanatory text cell rather than an empty
        // Configuration, so the screen shows a message instead of a blank list.
        if (list.isEmpty()) {
            return BringFeatureToggleSettingsViewState.NoData(FeatureToggleSettingCellHolder.NoDataCellHolder(TextCell(5, "No data loaded, most likely your user is not part of the BringTeamMembers audience.")))
        }


        // The selected variant id is the assignment's toggleStateId when an assignment exists,
        // otherwise the default state's id. For example, a null assignment with default id "d"
        // selects "d", while an assignment with state "v1" selects "v1" whatever the default is.
        val featureToggleTypeCellHolders = list.map { (valueFirst, valueSecond, toggleState) ->

            val featureToggleTypeCell = FeatureToggleTypeCell(BringFeatureToggleTypeViewModel(
                    featureToggleTypeId = valueFirst.id,
                    featureToggleName = valueFirst.name,
                    featureToggleVariantId = valueSecond?.toggleStateId ?: valueFirst.states.default.id,
                    defaultFeatureToggleVariantId = valueFirst.states.default.id,
                    isOpen = false,
                    featureToggleTypeResponse = valueFirst,
                    toggleScope = toggleState
            ))
            // The default id is kept apart so the appended default cell and its active check use
            // the same value as the type cell.
            val defaultFeatureToggleVariantId = valueFirst.states.default.id
            // A listed variant is active only when the assignment points at its id. The default
            // cell is active when there is no assignment or the assignment points at the default
            // id. If a listed variant shares the default id, both cells come out active. The
            // filter runs after the default is appended, so it can also drop the default cell, and
            // it collects into a new ArrayList.
            FeatureToggleTypeCellHolder(featureToggleTypeCell,
                    (valueFirst.states.variants.map { toggle ->
                        return@map FeatureToggleVariantCell(BringFeatureToggleVariantViewModel(
                                featureToggleVariantId = toggle.id,
                                featureToggleTypeId = valueFirst.id,
                                name = toggle.name,
                                description = toggle.description,
                                payload = toggle.payload,
                                isActive = valueSecond?.toggleStateId == toggle.id,
                                featureToggleVariantResponse = toggle,
                                featureToggleId = valueFirst.featureId
                        ))
                    } + FeatureToggleVariantCell(
                            BringFeatureToggleVariantViewModel(
                                    featureToggleVariantId = defaultFeatureToggleVariantId,
                                    featureToggleTypeId = valueFirst.id,
                                    name = valueFirst.states.default.name,
                                    description = valueFirst.states.default.description,
                                    payload = valueFirst.states.default.payload,
                                    isActive = valueSecond == null || valueSecond.toggleStateId == defaultFeatureToggleVariantId,
                                    featureToggleVariantResponse = valueFirst.states.default,
                                    featureToggleId = valueFirst.featureId
                            )
                    )
                            ).filterTo(ArrayList()) { featureToggleVariantCell ->
                                // variants without an id are not shown
                                featureToggleVariantCell.featureToggleVariantViewModel.featureToggleVariantId != ""
                            }
            )
        }
        // The mapped holders are copied into an ArrayList for the configuration holder, in input
        // order.
        return BringFeatureToggleSettingsViewState.Configuration(FeatureToggleSettingCellHolder.ConfigurationCellHolder(ArrayList(featureToggleTypeCellHolders)))
    }

}
