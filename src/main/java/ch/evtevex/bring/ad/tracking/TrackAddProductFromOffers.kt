/*
 * Matches the generateTrackingUrls parameter of performAdTracking, yielding addToListTrackers for
 * the article language when adding from offers.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct

object TrackAddProductFromOffers : Function2<BringSponsoredProduct.Trackers, String, List<String>> {
	override fun invoke(trackers: BringSponsoredProduct.Trackers, articleLanguage: String): List<String> {
		return trackers.addToListTrackers(articleLanguage)
	}
}
