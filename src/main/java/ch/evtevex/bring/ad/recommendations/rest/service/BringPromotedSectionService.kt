/*
 * Wraps the ad service and derives a section's article languages from its countries or names.
 */
package ch.evtevex.bring.ad.recommendations.rest.service

import ch.evtevex.bring.ad.rest.RetrofitBringAdService
import javax.inject.Inject

class BringPromotedSectionService @Inject constructor(
	val retrofitBringAdService: RetrofitBringAdService
) {

	/**
	 * Keeps only five-character entries and collapses duplicates, so ["abcde", "ab", "abcde"]
	 * gives {"abcde"}.
	 */
	fun mapCountriesToArticleLanguages(countries: List<String>?, sectionName: Map<String, String>): Set<String> {
		// fall back to the keys of sectionName.
		return (countries ?: sectionName.keys)
			.filter { it.length == 5 }
			.toSet()
	}
}
