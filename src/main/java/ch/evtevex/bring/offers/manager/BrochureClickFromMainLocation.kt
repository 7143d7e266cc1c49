/*
 * Forwards a brochure click made on the main screen, with the given location and the manager's
 * current AppsFlyer click event, to the handler's on-main click tracking.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure

class BrochureClickFromMainLocation(private val manager: BringOffersTrackingManager,
                                    private val brochure: BringBrochure) : (BringGeoLocation) -> Unit {


    override fun invoke(location: BringGeoLocation) {
        manager.offersTrackingHandler.brochureOnMainClickTracking(brochure, location, manager.offersManager.appsFlyerClickEvent)
    }
}
