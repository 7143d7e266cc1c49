/*
 * Forwards an "open next brochure" event with the given location and the offers manager's current
 * AppsFlyer click event to the tracking handler.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure

class AutoOpenNextBrochureLocation(private val manager: BringOffersTrackingManager,
                                   private val brochure: BringBrochure) : (BringGeoLocation) -> Unit {


    /**
     * The click event is read when invoke runs, not when the object is built.
     */
    override fun invoke(location: BringGeoLocation) {
        manager.offersTrackingHandler.brochureOpenNextTracking(brochure, location, manager.offersManager.appsFlyerClickEvent)
    }
}
