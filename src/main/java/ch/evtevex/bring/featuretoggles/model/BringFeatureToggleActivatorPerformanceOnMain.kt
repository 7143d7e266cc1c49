/*
 * Reads the "specialsActivatorMoreVisible" toggle payload once, at construction, into a boolean
 * flag and a trigger name.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringFeatureToggleActivatorPerformanceOnMain(override val payload: Map<String, Any?>, override val tracking: Map<String, List<FeatureToggleTracking>>) :
	FeatureToggle("specialsActivatorMoreVisible", payload, tracking) {

	val activatorMoreVisible = getBooleanPayloadValue("activatorMoreVisible")

	/**
	 * An absent key or a null value yields the fixed default name.
	 */
	val activatorClickTriggerName = payload?.get("activatorClickTriggerName") as String? ?: "PromotedSectionActivatorClick"

}
