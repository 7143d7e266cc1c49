/*
 * Singleton store for promoted-section data that holds its collaborators and an in-memory map of
 * open states. On factory reset, it clears the recommendation table through the DAO.
 */
package ch.evtevex.bring.ad.recommendations.rest.service

import ch.evtevex.bring.ad.recommendations.persistence.BringRecommendationDao
import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalPromotedSectionStore @Inject constructor(
	val promotedSectionService: BringPromotedSectionService,
	val userSettings: BringUserSettings,
	val recommendationDao: BringRecommendationDao,
	val localCatalogStore: BringLocalCatalogStore,
	val sectionRestrictionManager: BringSectionRestrictionManager
) : BringFactoryResetWorker {

	/**
	 * Read-only map, so it is updated by replacing the whole map; it starts empty, and reset
	 * leaves it untouched.
	 */
	var promotedSectionsOpenStateCache: Map<String, Boolean> = emptyMap()

	override fun reset() {
		recommendationDao.deleteAll()
	}
}
