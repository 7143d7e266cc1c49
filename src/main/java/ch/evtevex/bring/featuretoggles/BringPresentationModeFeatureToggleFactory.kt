package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringPresentationModeFeatureToggle

/**
 * Stateless Function2, so one shared instance can build every presentation mode toggle.
 */
object BringPresentationModeFeatureToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringPresentationModeFeatureToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringPresentationModeFeatureToggle {
        return BringPresentationModeFeatureToggle(p1, p2)
    }
}
