package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle

/**
 * Signature must stay in step with the toggle constructor's two map parameters.
 */
object BringListActivitystreamBadgeFeatureToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringListActivitystreamBadgeFeatureToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringListActivitystreamBadgeFeatureToggle {
        return BringListActivitystreamBadgeFeatureToggle(p1, p2)
    }
}
