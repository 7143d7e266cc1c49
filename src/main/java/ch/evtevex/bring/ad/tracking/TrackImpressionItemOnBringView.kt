/*
 * Matches the generateTrackingUrls parameter of performAdTracking, returning impressionTrackers
 * for the article language for items shown on the view.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct

object TrackImpressionItemOnBringView : Function2<BringSponsoredProduct.Trackers, String, List<String>> {
	override fun invoke(trackers: BringSponsoredProduct.Trackers, articleLanguage: String): List<String> {
		return trackers.impressionTrackers(articleLanguage)
	}
}
