/*
 * Matches the generateTrackingUrls parameter of performAdTracking, returning impressionTrackers
 * for the article language for recommended-item impressions.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct

object TrackImpressionOfRecommendedItem : Function2<BringSponsoredProduct.Trackers, String, List<String>> {
	override fun invoke(trackers: BringSponsoredProduct.Trackers, articleLanguage: String): List<String> {
		return trackers.impressionTrackers(articleLanguage)
	}
}
