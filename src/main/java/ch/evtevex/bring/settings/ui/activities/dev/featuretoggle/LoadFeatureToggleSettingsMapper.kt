/*
 * Builds the settings list from the full configuration: configurations are sorted by id, and each
 * is paired with its assigned state and a ToggleState. It first reads the feature ids that have
 * any DEVELOPER_OVERWRITE row, so a feature whose assigned state is CLIENT can still be shown as
 * overwritten.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse
import io.reactivex.rxjava3.functions.Function

internal class LoadFeatureToggleSettingsMapper(private val interactor: BringFeatureToggleSettingsInteractor) : Function<List<FeatureToggleConfigurationResponse>, FeatureToggleReducer> {

    override fun apply(featureToggles: List<FeatureToggleConfigurationResponse>): FeatureToggleReducer {

        val assignmentDao = interactor.bringFeatureToggleManager.featureToggleStore.featureToggleAssignmentDao
        val cursor = assignmentDao.database.rawQuery("SELECT toggleId, featureId, featureScope, toggleStateId, toggleStateName, tracking, assignment, payload FROM FEATURE_TOGGLE_ASSIGNMENTS WHERE featureScope='DEVELOPER_OVERWRITE'", null)
        val developerOverwriteFeatureIds = assignmentDao.featureToggleAssignmentMapper.mapAll(cursor).map { it.featureId }.distinct()

        return LoadFeatureToggleSettingsReducer(featureToggles.sortedBy { it.id }.map { featureToggle ->

            val assignment = interactor.bringFeatureToggleManager.getAssignedFeatureToggleStateWithToggleId(featureToggle.featureId, featureToggle.id)

            // Order matters, because the CLIENT check comes before the scope check. For example, a
            // CLIENT assignment for feature f, with f in the overwrite list, gives
            // TOGGLE_OVERWRITE; without f there, it falls to SERVER_ASSIGNMENT.
            Triple(featureToggle, assignment, when {
                assignment == null -> ToggleState.UNASSIGNED
                assignment.featureScope == FeatureToggleScope.CLIENT && developerOverwriteFeatureIds.contains(assignment.featureId) -> ToggleState.TOGGLE_OVERWRITE
                assignment.featureScope == FeatureToggleScope.DEVELOPER_OVERWRITE -> ToggleState.DEVELOPER_OVERWRITE
                else -> ToggleState.SERVER_ASSIGNMENT
            })
        }.toList())
    }
}
