package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle

/**
 * Usable as a plain function reference since it implements Function2 directly.
 */
object BringRetailerOnMainToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringRetailerOnMainToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringRetailerOnMainToggle {
        return BringRetailerOnMainToggle(p1, p2)
    }
}
