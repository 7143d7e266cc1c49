/*
 * Binds a brochure and page; when invoked with a location it reports a page-open event to the
 * tracking manager held at call time.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure

class BrochurePageOpenTracker(
    private val manager: OffersManager,
    private val brochure: Brochure,
    private val page: Int
) : (GeoLocation) -> Unit {

    override fun invoke(geoLocation: GeoLocation) {
        manager.offersThirdPartyTrackingManager.trackBrochurePageOpen(brochure, page, geoLocation)
    }
}
