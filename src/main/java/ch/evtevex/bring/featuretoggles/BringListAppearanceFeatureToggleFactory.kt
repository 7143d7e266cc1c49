package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle

/**
 * Null values are allowed in both maps and pass through to the toggle untouched.
 */
object BringListAppearanceFeatureToggleFactory : Function2<Map<String, Any?>, Map<String, List<FeatureToggleTracking>>, BringListAppearanceFeatureToggle> {
    operator override fun invoke(p1: Map<String, Any?>, p2: Map<String, List<FeatureToggleTracking>>): BringListAppearanceFeatureToggle {
        return BringListAppearanceFeatureToggle(p1, p2)
    }
}
