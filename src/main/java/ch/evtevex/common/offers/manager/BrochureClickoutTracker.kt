/*
 * Binds a brochure, page and clickout URL; when invoked with a location it reports the clickout to
 * the tracking manager the manager holds at call time.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure

class BrochureClickoutTracker(
    private val manager: OffersManager,
    private val brochure: Brochure,
    private val page: Int,
    private val clickoutUrl: String
) : (GeoLocation) -> Unit {

    override fun invoke(location: GeoLocation) {
        manager.offersThirdPartyTrackingManager.trackOpenBrochureClickout(brochure, page, clickoutUrl, location)
    }
}
