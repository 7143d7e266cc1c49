/*
 * Returns getLocalizedOrEmpty of the trackers' linkout field for the article language, so it can
 * serve as performAdTracking's URL generator.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct

object TrackEngagementLinkOutClicked : Function2<BringSponsoredProduct.Trackers, String, List<String>> {
	override fun invoke(trackers: BringSponsoredProduct.Trackers, articleLanguage: String): List<String> {
		return with(trackers) { linkout.getLocalizedOrEmpty(articleLanguage) }
	}
}
