/*
 * Reports a tapped single-favourites offers push as an ordinary brochure click, passing the
 * location and the manager's current AppsFlyer click event to the tracking handler.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure

class SingleFavouritesOffersPushClickedLocation(private val manager: BringOffersTrackingManager,
                                                private val brochure: BringBrochure) : (BringGeoLocation) -> Unit {


    override fun invoke(location: BringGeoLocation) {
        manager.offersTrackingHandler.brochureClickTracking(brochure, location, manager.offersManager.appsFlyerClickEvent)
    }
}
