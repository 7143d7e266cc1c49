/*
 * Keeps the promoted-section configuration in memory and clears the stored recommendations on
 * factory reset. The configuration is read lazily from a JSON cache on first access.
 * SyncResultConsumer later replaces that value after a successful sync and reaches this store's
 * DAO, catalog store, restriction manager and JSON storage through its public fields. The
 * companion mapper turns a recommended section into the row entities that the recommendation
 * tables hold.
 */
package ch.evtevex.bring.ad.promotedsections.rest.service

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.ad.promotedsections.persistence.BringRecommendationDao
import ch.evtevex.bring.ad.promotedsections.persistence.RecommendationEntity
import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalPromotedSectionStore @Inject constructor(
	val promotedSectionService: BringPromotedSectionService,
	val recommendationDao: BringRecommendationDao,
	val localCatalogStore: BringLocalCatalogStore,
	val sectionRestrictionManager: BringSectionRestrictionManager,
	val cachedJsonStorage: CachedJsonStorage
) : FactoryResetWorker {

	/**
	 * Set either by the first read of promotedSectionConfig or by SyncResultConsumer; reading it
	 * before either has happened throws UninitializedPropertyAccessException.
	 */
	lateinit var promotedSectionConfigurationCache: BringPromotedSectionConfiguration

	val promotedSectionConfig: BringPromotedSectionConfiguration
		get() {
		// Only the first access touches storage; later reads return the memoized value even if the
		// cached file changes underneath.
		if (!::promotedSectionConfigurationCache.isInitialized) {
			// Fallback when nothing is cached: no promoted sections, no recommended section and no
			// search sections.
			val default = BringPromotedSectionConfiguration(emptyList(), null, emptyList())
			promotedSectionConfigurationCache = cachedJsonStorage.getCachedObjectOrDefault("promotedSection/", "config.json", default)
		}
		return promotedSectionConfigurationCache
	}

	/**
	 * Only the two recommendation tables are deleted from here; the in-memory configuration and
	 * the cached JSON file are not touched.
	 */
	override fun reset() {
		recommendationDao.briteDatabase.delete("RECOMMENDATIONS", "")
		recommendationDao.briteDatabase.delete("RECOMMENDATIONS_IN_SEARCH", "")
	}

	companion object {
		@JvmStatic
		fun mapToRecommendedEntity(section: BringPromotedSectionConfiguration.RecommendedSection): List<RecommendationEntity> {
			// A null or blank name yields no rows; otherwise each item id becomes one entity that
			// repeats the section's name, attribution, active window and id, so three item ids
			// give three rows.
			return if (section.name.isNotNullOrBlank()) section.itemIds.map { itemId -> RecommendationEntity(section.name, section.attribution, itemId, section.activeFrom, section.activeTo, section.id) } else emptyList()
		}
	}
}
