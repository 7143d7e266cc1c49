package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle

/**
 * Passes p1 and p2 positionally; their order must match the toggle constructor.
 */
object BringCompactCardsToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringCompactCardsToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringCompactCardsToggle {
        return BringCompactCardsToggle(p1, p2)
    }
}
