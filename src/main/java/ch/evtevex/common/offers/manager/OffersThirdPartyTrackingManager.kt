/*
 * Declares tracking hooks for brochure impressions, clicks, page opens, page durations and
 * clickouts, each taking a location; every method has an empty default body.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure

public interface OffersThirdPartyTrackingManager {
    fun trackBrochureImpression(brochure: Brochure, location: GeoLocation) {}
    fun trackBrochureClick(brochure: Brochure, location: GeoLocation) {}
    fun trackBrochurePageOpen(brochure: Brochure, page: Int, location: GeoLocation) {}
    fun trackBrochurePageDuration(brochure: Brochure, page: Int, location: GeoLocation) {}
    fun trackOpenBrochureClickout(brochure: Brochure, page: Int, clickout: String, location: GeoLocation) {}

    /**
     * Noop keeps all the empty defaults, so it tracks nothing.
     */
    object Noop : OffersThirdPartyTrackingManager
}
