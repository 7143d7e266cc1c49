/*
 * Reads the "onboardingTasks" toggle and turns its untyped "tasks" entry into a list of strings
 * once, at construction.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringFeatureToggleOnboardingTasks(override val payload: Map<String, Any?>, override val tracking: Map<String, List<FeatureToggleTracking>>) :
	FeatureToggle("onboardingTasks", payload, tracking) {

	val tasks: List<String> = run {
		// The local copy lets the null check smart-cast the payload.
		val payload = payload
		if (payload != null) {
			val uncheckedValue = payload["tasks"]
			// A missing or non-list entry gives an empty list, and ["a", 3, null, "b"] becomes
			// ["a", "b"].
			if (uncheckedValue is List<*>) {
				// keep only the string entries of the list
				val result = mutableListOf<String>()
				uncheckedValue.forEach { item ->
					if (item is String) {
						result.add(item)
					}
				}
				return@run result
			}
		}
		emptyList()
	}

}
