/*
 * Returns getLocalizedOrEmpty of the trackers' engagement field for the article language, as a
 * generateTrackingUrls argument for performAdTracking.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct

object TrackEngagementAction : Function2<BringSponsoredProduct.Trackers, String, List<String>> {
	override fun invoke(trackers: BringSponsoredProduct.Trackers, articleLanguage: String): List<String> {
		return with(trackers) { engagement.getLocalizedOrEmpty(articleLanguage) }
	}
}
