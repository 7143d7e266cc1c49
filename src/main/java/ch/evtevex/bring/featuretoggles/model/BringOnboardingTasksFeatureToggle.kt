/*
 * Models the "onboardingTasks" toggle and turns its payload into a list of task names.
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BringOnboardingTasksFeatureToggle(
  override val payload: Map<String, Any?>,
  override val tracking: Map<String, List<FeatureToggleTracking>>
) : FeatureToggle("onboardingTasks", payload, tracking) {

  /**
   * Keeps only String entries, so ["a", 3, null, "b"] becomes ["a", "b"], and a missing or
   * non-list value gives an empty list.
   */
  val tasks = payload["tasks"]?.let { it as? List<*> }?.filterIsInstance<String>().orEmpty()

  constructor() : this(mapOf(), mapOf())
}
