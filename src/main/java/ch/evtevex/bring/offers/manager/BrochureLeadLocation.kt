/*
 * Forwards a clickout tap to the tracking handler, with the page number and lead URL captured when
 * the object was built and the location supplied when it is invoked.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure

class BrochureLeadLocation(private val manager: BringOffersTrackingManager,
                           private val brochure: BringBrochure,
                           private val pageNumber: Int,
                           private val leadUrl: String) : (BringGeoLocation) -> Unit {

    override fun invoke(location: BringGeoLocation) {
        manager.offersTrackingHandler.brochureClickoutTracking(brochure, pageNumber, leadUrl, location)
    }
}
