package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle

/**
 * Hands both maps over as given, without copying or checking them.
 */
object BringAddToListToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringAddToListToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringAddToListToggle {
        return BringAddToListToggle(p1, p2)
    }
}
