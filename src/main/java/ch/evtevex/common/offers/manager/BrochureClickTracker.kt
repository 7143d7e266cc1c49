/*
 * Binds one brochure and, when invoked with a location, reports a click on it to the manager's
 * current tracking manager.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure

class BrochureClickTracker(
    private val manager: OffersManager,
    private val brochure: Brochure
) : (GeoLocation) -> Unit {

    override fun invoke(location: GeoLocation) {
        manager.offersThirdPartyTrackingManager.trackBrochureClick(brochure, location)
    }
}
