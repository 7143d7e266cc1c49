package ch.evtevex.common.featuretoggles.model

import androidx.annotation.Keep
import ch.evtevex.common.tracking.model.ConfigurableTracking

/**
 * Create a FeatureToggleAssignment.
 *
 * @param toggleId ToggleId of the assignment
 * @param featureId FeatureId of the assignment
 * @param featureScope the scope for this feature
 * @param toggleStateId ToggleStateId of the assignment
 * @param toggleStateName ToggleStateName of the assignment
 * @param tracking tracking payload
 * @param stateAssignmentTracking state assignment tracking payload
 * @param payload payload
 */
@Keep
data class FeatureToggleAssignment(
        val toggleId: String,
        val featureId: String,
        val featureScope: FeatureToggleScope = FeatureToggleScope.CLIENT,
        val toggleStateId: String,
        val toggleStateName: String,
        val tracking: Map<String, List<ConfigurableTracking>> = emptyMap(),
        val stateAssignmentTracking: List<ConfigurableTracking> = emptyList(),
        val payload: Map<String, Any?> = emptyMap()
) {
    /**
     * Joins the two ids with a dash. For example, toggleId "t1" and toggleStateId "s2" give
     * "t1-s2".
     */
    val identification
        get() = toggleId + "-" + toggleStateId

    /**
     * Column names for stored assignments. Most match the property names. COLUMN_ASSIGNMENT is
     * "assignment", not "stateAssignmentTracking".
     */
    companion object {
        const val COLUMN_TOGGLE_ID = "toggleId"
        const val COLUMN_FEATURE_ID = "featureId"
        const val COLUMN_FEATURE_SCOPE = "featureScope"
        const val COLUMN_TOGGLE_STATE_ID = "toggleStateId"
        const val COLUMN_TOGGLE_STATE_NAME = "toggleStateName"
        const val COLUMN_TRACKING = "tracking"
        const val COLUMN_ASSIGNMENT = "assignment"
        const val COLUMN_PAYLOAD = "payload"
    }
}
