/*
 * Matches the generateTrackingUrls parameter of performAdTracking, yielding removeFromListTrackers
 * for the article language for removals from spotlight.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct

object TrackRemoveProductFromSpotlight : Function2<BringSponsoredProduct.Trackers, String, List<String>> {
	override fun invoke(trackers: BringSponsoredProduct.Trackers, articleLanguage: String): List<String> {
		return trackers.removeFromListTrackers(articleLanguage)
	}
}
