package ch.evtevex.bring.bringoffers.ui.viewer.offerista

/**
 * How the hotspots of a brochure page are shown: pulsing add-to-list discounts, the same discounts
 * as debug boxes, or the brochure's link-outs. The toggle cycles through them in this order.
 */
enum class HotspotDisplayMode {
    A2L_PULSE,
    A2L_DEBUG_BOXES,
    LINKOUTS;

    /**
     * The next mode in toggle order that is available for the brochure; this mode again when no
     * other one is.
     */
    fun next(isA2LDebugModeEligible: Boolean, isA2LEligible: Boolean, hasLinkouts: Boolean): HotspotDisplayMode {
        val modes = values()
        for (step in 1 until modes.size) {
            val candidate = modes[(ordinal + step) % modes.size]
            val isAvailable = when (candidate) {
                A2L_PULSE -> isA2LEligible
                A2L_DEBUG_BOXES -> isA2LEligible && isA2LDebugModeEligible
                LINKOUTS -> hasLinkouts
            }
            if (isAvailable) {
                return candidate
            }
        }
        return this
    }
}
