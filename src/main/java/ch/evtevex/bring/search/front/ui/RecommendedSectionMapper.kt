/*
 * Builds the search's recommended section from the active recommendation rows and keeps only the
 * items that the event's list content contains.
 */
package ch.evtevex.bring.search.front.ui

import android.annotation.SuppressLint
import ch.evtevex.bring.ad.promotedsections.persistence.BringRecommendationsMapper
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import io.reactivex.rxjava3.functions.Function

class RecommendedSectionMapper(private val interactor: BringItemSearchInteractor) : Function<BringListContentEvent, BringRecommendedSectionInSearch> {
	
	/**
	 * The database is queried on every event. A null activeFrom or activeTo counts as an open
	 * bound, activeTo is exclusive when compared with SQLite's date('now'), and the subquery picks
	 * one active section name.
	 */
	@SuppressLint("Recycle")
	override fun apply(listContentChangedEvent: BringListContentEvent): BringRecommendedSectionInSearch {
		// only the first recommendation section that is currently active
		val currentRecommendations = interactor.promotedSectionManager.localPromotedSectionStore.recommendationDao.briteDatabase.query("SELECT * FROM RECOMMENDATIONS_IN_SEARCH WHERE name IN (SELECT name FROM RECOMMENDATIONS_IN_SEARCH WHERE (activeFrom IS NULL OR activeFrom <= date('now')) AND (activeTo IS NULL OR activeTo > date('now')) GROUP BY name LIMIT 1) AND (activeFrom IS NULL OR activeFrom <= date('now')) AND (activeTo IS NULL OR activeTo > date('now'))")
		
		val promotedProducts = BringRecommendationsMapper.mapAll(currentRecommendations)
		
		// Rows whose item id the list content lacks are dropped, so the section can hold fewer
		// items than there are rows.
		val promotedBringItems = promotedProducts.mapNotNull { listContentChangedEvent.listContent.getItemByItemId(it.recommendationItemId) }
		// This is null when no recommendation was mapped.
		val recommendationSectionName = promotedProducts.firstOrNull()?.name
		
		return BringRecommendedSectionInSearch(recommendationSectionName, promotedBringItems)
	}
}
