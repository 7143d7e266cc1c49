package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle

/**
 * Stateless adapter from two maps to the toggle; no copy is made here.
 */
object BringOnboardingTasksFeatureToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringOnboardingTasksFeatureToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringOnboardingTasksFeatureToggle {
        return BringOnboardingTasksFeatureToggle(p1, p2)
    }
}
