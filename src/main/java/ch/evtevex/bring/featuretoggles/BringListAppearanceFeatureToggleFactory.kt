package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle

/**
 * Null values are allowed in both maps and pass through to the toggle untouched.
 */
object BringListAppearanceFeatureToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringListAppearanceFeatureToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringListAppearanceFeatureToggle {
        return BringListAppearanceFeatureToggle(p1, p2)
    }
}
