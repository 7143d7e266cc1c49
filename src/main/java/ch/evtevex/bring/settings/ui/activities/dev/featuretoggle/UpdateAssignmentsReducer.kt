/*
 * Applies a new set of toggle assignments to the Configuration state. For each type it updates the
 * selected variant id, the scope and the active flags of its variants. Assignments are grouped by
 * each id in featureIds and then keyed by toggle id. A type whose feature is listed but has no
 * assignment for its toggle becomes UNASSIGNED on its default variant. A type of an unlisted
 * feature is reset only when resetAll is true. Any previous state other than Configuration yields
 * an Error.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope

class UpdateAssignmentsReducer(val assignmentList: List<FeatureToggleAssignment>, val featureIds: List<String>, val resetAll: Boolean) : BringMviReducer<BringFeatureToggleSettingsViewState> {

    override fun reduce(previousState: BringFeatureToggleSettingsViewState): BringFeatureToggleSettingsViewState {

        // Resets a type to its default variant with scope UNASSIGNED and recomputes every
        // variant's active flag against the default id.
        fun copyCellHolderAndSetUnassigned(it: FeatureToggleTypeCellHolder): FeatureToggleTypeCellHolder {
            val variants = it.variants
            return FeatureToggleTypeCellHolder(
                    featureToggleTypeCell = it.featureToggleTypeCell.copy(
                            featureToggleTypeViewModel = it.featureToggleTypeCell.featureToggleTypeViewModel.copy(
                                    featureToggleVariantId = it.featureToggleTypeCell.featureToggleTypeViewModel.defaultFeatureToggleVariantId,
                                    toggleScope = ToggleState.UNASSIGNED)),
                    variants = variants.map { cell ->
                        setActiveStateOfVariant(cell,
                                it.featureToggleTypeCell.featureToggleTypeViewModel.defaultFeatureToggleVariantId)
                    } as ArrayList<FeatureToggleVariantCell>
            )
        }

        // Inside the grouping, toMap keeps the last assignment when one feature has two
        // assignments with the same toggle id.
        if (previousState is BringFeatureToggleSettingsViewState.Configuration) {

            // featureId -> (toggleId -> assignment)
            val keyToAssignmentMap = featureIds.map { s ->
                Pair(s, assignmentList.filter { featureToggleAssignment ->
                    featureToggleAssignment.featureId == s
                }.map { featureToggleAssignment ->
                    Pair(featureToggleAssignment.toggleId, featureToggleAssignment)
                }.toMap())
            }.toMap()

            val list = previousState.configurationCellHolder.featureToggleTypeCellHolders.map {
                val featureToggleTypeViewModel = it.featureToggleTypeCell.featureToggleTypeViewModel

                val featureId = featureToggleTypeViewModel.featureToggleTypeResponse.featureId
                // Every listed feature id has a map, even an empty one, so listed features always
                // take this branch. An empty map then leads to the unassigned reset on the next
                // line.
                if (keyToAssignmentMap[featureId] != null) {
                    // A missing toggle id returns the reset copy straight from the map lambda,
                    // skipping the scope logic below.
                    val assignment = keyToAssignmentMap[featureId]!![featureToggleTypeViewModel.featureToggleTypeId] ?: return@map copyCellHolderAndSetUnassigned(it)
                    val toggleStateId = assignment.toggleStateId

                    // A developer overwrite takes precedence. Otherwise the size of the feature's
                    // map decides: two assigned toggles for a feature give TOGGLE_OVERWRITE, and a
                    // single one gives SERVER_ASSIGNMENT.
                    val toggleState = when {
                        assignment.featureScope == FeatureToggleScope.DEVELOPER_OVERWRITE -> ToggleState.DEVELOPER_OVERWRITE
                        keyToAssignmentMap[featureId]?.size ?: 0 > 1 -> ToggleState.TOGGLE_OVERWRITE
                        else -> ToggleState.SERVER_ASSIGNMENT
                    }

                    // The type takes the assigned state id and scope, and each variant's active
                    // flag is recomputed against that same id.
                    return@map FeatureToggleTypeCellHolder(it.featureToggleTypeCell.copy(
                            featureToggleTypeViewModel = featureToggleTypeViewModel.copy(
                                    featureToggleVariantId = toggleStateId,
                                    toggleScope = toggleState
                            )
                    ), it.variants.map {
                        setActiveStateOfVariant(it, toggleStateId)
                    } as ArrayList<FeatureToggleVariantCell>)
                } else {
                    // The feature is not in featureIds here. With resetAll it falls back to the
                    // default, otherwise the same holder instance is kept unchanged.
                    if (resetAll) {
                        return@map copyCellHolderAndSetUnassigned(it)
                    } else {
                        return@map it
                    }
                }
            }


            return BringFeatureToggleSettingsViewState.Configuration(FeatureToggleSettingCellHolder.ConfigurationCellHolder(ArrayList(list)))
        }
        // Any other previous state is replaced by an Error state instead of being passed through.
        return BringFeatureToggleSettingsViewState.Error("Invalid state for SelectFeatureToggleVariantReducer")
    }
}
