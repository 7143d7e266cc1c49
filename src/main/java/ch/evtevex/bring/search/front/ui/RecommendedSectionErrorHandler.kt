/*
 * Maps any error while building the recommended section to a BringRecommendedSectionInSearch built
 * with its default constructor.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import io.reactivex.rxjava3.functions.Function

object RecommendedSectionErrorHandler : Function<Throwable, BringRecommendedSectionInSearch> {
	override fun apply(t: Throwable): BringRecommendedSectionInSearch {
		return BringRecommendedSectionInSearch()
	}
}
