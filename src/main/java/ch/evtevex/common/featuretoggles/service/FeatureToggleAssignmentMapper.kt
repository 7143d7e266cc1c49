/*
 * Converts a toggle assignment response into model assignments, one per feature and in the same
 * order.
 */
package ch.evtevex.common.featuretoggles.service

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse

class FeatureToggleAssignmentMapper : (FeatureTogglesAssignmentResponse) -> List<FeatureToggleAssignment> {
	
	/**
	 * Absent tracking, stateAssignmentTracking and payload become empty collections, so the model
	 * never holds null for them; the toggle state's id and name are copied flat.
	 */
	override fun invoke(response: FeatureTogglesAssignmentResponse): List<FeatureToggleAssignment> =
		response.features.map { feature ->
			// the feature name is left to its default
			FeatureToggleAssignment(
					feature.id,
					feature.featureId,
					toggleStateId = feature.toggleState.id,
					toggleStateName = feature.toggleState.name,
					tracking = feature.toggleState.tracking ?: mapOf(),
					stateAssignmentTracking = feature.toggleState.stateAssignmentTracking ?: listOf(),
					payload = feature.toggleState.payload ?: mapOf()
			)
		}
}
