/*
 * Returns addToListTrackers for the article language, matching performAdTracking's
 * generateTrackingUrls parameter for complementary product additions.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct

object TrackAddComplementaryProduct : Function2<BringSponsoredProduct.Trackers, String, List<String>> {
	override fun invoke(trackers: BringSponsoredProduct.Trackers, articleLanguage: String): List<String> {
		return trackers.addToListTrackers(articleLanguage)
	}
}
