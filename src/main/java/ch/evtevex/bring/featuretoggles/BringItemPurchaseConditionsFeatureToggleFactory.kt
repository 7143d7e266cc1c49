package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle

/**
 * No validation happens here; empty maps are forwarded exactly like populated ones.
 */
object BringItemPurchaseConditionsFeatureToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringItemPurchaseConditionsFeatureToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringItemPurchaseConditionsFeatureToggle {
        return BringItemPurchaseConditionsFeatureToggle(p1, p2)
    }
}
