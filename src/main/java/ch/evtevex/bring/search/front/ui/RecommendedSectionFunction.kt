/*
 * Ignores the recommendation entities it receives and returns the list content event stream,
 * mapped so that each event yields a recommended section re-read from the database. A new mapper
 * is built on each call.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.ad.promotedsections.persistence.RecommendationEntity
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class RecommendedSectionFunction(private val interactor: BringItemSearchInteractor) : Function<List<RecommendationEntity>, Observable<BringRecommendedSectionInSearch>> {
	override fun apply(t: List<RecommendationEntity>): Observable<BringRecommendedSectionInSearch> {
		return interactor.listContentManager.listContentEventStream().map(RecommendedSectionMapper(interactor))
	}
}
