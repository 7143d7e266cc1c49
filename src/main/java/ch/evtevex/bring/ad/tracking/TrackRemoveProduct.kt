/*
 * Matches the generateTrackingUrls parameter of performAdTracking, yielding removeFromListTrackers
 * for the article language when a product is removed.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct

object TrackRemoveProduct : Function2<BringSponsoredProduct.Trackers, String, List<String>> {
	override fun invoke(trackers: BringSponsoredProduct.Trackers, articleLanguage: String): List<String> {
		return trackers.removeFromListTrackers(articleLanguage)
	}
}
