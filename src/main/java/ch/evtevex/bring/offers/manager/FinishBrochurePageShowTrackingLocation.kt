/*
 * Forwards the end of a page show to the tracking handler, with the brochure and the page number
 * to finish captured when the object was built and the location supplied later.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure

class FinishBrochurePageShowTrackingLocation(private val manager: BringOffersTrackingManager,
                                             private val brochure: BringBrochure,
                                             private val pageToFinish: Int) : (BringGeoLocation) -> Unit {

    override fun invoke(location: BringGeoLocation) {
        manager.offersTrackingHandler.finishBrochurePageShowTracking(brochure, pageToFinish, location)
    }
}
