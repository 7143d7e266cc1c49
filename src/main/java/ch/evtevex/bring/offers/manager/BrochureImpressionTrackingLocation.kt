package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure

/**
 * Location callbacks that forward the resolved location to the offers tracking handler.
 */
class BrochureImpressionTrackingLocation(private val manager: BringOffersTrackingManager, private val brochure: BringBrochure) : (BringGeoLocation) -> Unit {

    /**
     * Used where a (BringGeoLocation) -> Unit is expected. It reports an overview impression for
     * the captured brochure at the given location.
     */
    override fun invoke(location: BringGeoLocation) {
        manager.offersTrackingHandler.overviewImpressionTracking(brochure, location)
    }
}
