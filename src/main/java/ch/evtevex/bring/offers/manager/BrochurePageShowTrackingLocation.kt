/*
 * Forwards a page show to the tracking handler, with the brochure and page number captured when
 * the object was built and the location supplied when it is invoked.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure

class BrochurePageShowTrackingLocation(private val manager: BringOffersTrackingManager,
                                       private val brochure: BringBrochure,
                                       private val page: Int) : (BringGeoLocation) -> Unit {

    override fun invoke(location: BringGeoLocation) {
        manager.offersTrackingHandler.brochurePageShowTracking(brochure, page, location)
    }
}
