package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle

/**
 * Builds a new toggle on every call; nothing is cached between invocations.
 */
object BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggleFactory : Function2<MutableMap<String, Any?>, MutableMap<String, Any?>, BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle> {
    operator override fun invoke(p1: MutableMap<String, Any?>, p2: MutableMap<String, Any?>): BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle {
        return BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle(p1, p2)
    }
}
