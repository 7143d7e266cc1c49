/*
 * Applies a successful promoted-section sync to local storage and ignores every other result. The
 * steps run in this order: persist the configuration as JSON and replace the store's in-memory
 * copy, record the theme restrictions per section, add the promoted sections to the catalog, then
 * rewrite the recommendation table and the search recommendation table. Each table rewrite runs in
 * its own transaction. The block runs in the store's scope so that it can reach the store's
 * collaborators directly.
 */
package ch.evtevex.bring.ad.promotedsections.rest.service

import androidx.core.content.contentValuesOf

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.catalog.domain.CatalogEntityOrigin
import ch.evtevex.bring.core.catalog.domain.DatabaseSection
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class SyncResultConsumer(
	private val store: BringLocalPromotedSectionStore
) : Consumer<NetworkResult<BringPromotedSectionConfiguration>> {

	override fun accept(result: NetworkResult<BringPromotedSectionConfiguration>) {
		// Other NetworkResult variants leave the cache, the catalog and both tables exactly as
		// they were.
		if (result is NetworkResult.Success) {
			val data = result.data

			store.apply {

				cachedJsonStorage.saveObjectToCache("promotedSection/", "config.json", data)
				// Updating the field together with the file keeps promotedSectionConfig consistent
				// with disk without a reload.
				promotedSectionConfigurationCache = data
				// associate keys by sectionId, so if two promoted sections share a sectionId, the
				// later section's theme list wins.
				sectionRestrictionManager.sectionRestrictionsDao.insertForOrigin(data.promotedSections.associate { Pair(it.sectionId, it.restrictToThemes) }, CatalogEntityOrigin.PROMOTED_SECTIONS)

				// The single name is copied to every article language. Items are passed empty, so
				// only section rows carrying item id references are added.
				localCatalogStore.addSectionsAndItems(
					sections = data.promotedSections.map { section ->
						DatabaseSection(sectionId = section.sectionId,
							sectionName = BringLocalizationSystem.ARTICLE_LANGUAGES
								.map { Pair(it, section.name) }
								.toMap(),
							validFrom = section.activeFrom,
							validTo = section.activeTo,
							items = section.itemIds,
							promotedSectionPosition = section.position,
							promotedSectionOrder = section.order,
							headerUrl = null,
							sectionType = BringSection.Type.PROMOTED,
							supportedArticleLanguages = BringLocalizationSystem.ARTICLE_LANGUAGES.toSet())
					},
					items = emptyList(),
					origin = CatalogEntityOrigin.PROMOTED_SECTIONS)

				val recommendedSection = data.recommendedSection
				if (recommendedSection != null) {
					val recommendations = BringLocalPromotedSectionStore.mapToRecommendedEntity(recommendedSection)
					// An empty mapping leaves the stored rows unchanged, whereas a null
					// recommended section clears them in the else branch.
					if (recommendations.isNotEmpty()) {
						// Replace all stored recommendations in a single transaction
						val briteDatabase = recommendationDao.briteDatabase
						val transaction = briteDatabase.newTransaction()
						try {
							// The delete and the inserts share one transaction, so the table is
							// never seen half-written. If an error occurs, markSuccessful is
							// skipped and end() rolls the whole rewrite back.
							briteDatabase.delete("RECOMMENDATIONS", "")
							for (entity in recommendations) {
								briteDatabase.insert("RECOMMENDATIONS", contentValuesOf(
									Pair("name", entity.name),
									Pair("recommendationItemId", entity.recommendationItemId),
									Pair("activeFrom", entity.activeFrom),
									Pair("activeTo", entity.activeTo),
									Pair("identification", entity.identification),
									Pair("attribution", entity.attribution)))
							}
							transaction.markSuccessful()
						} catch (e: Throwable) {
							Timber.e(e, "Error during transaction")
							// Rethrowing after logging lets the error propagate out of accept
							// instead of being swallowed here.
							throw e
						} finally {
							transaction.end()
						}
					}
				} else {
					// The server sending no recommended section clears the previously stored
					// recommendations.
					recommendationDao.briteDatabase.delete("RECOMMENDATIONS", "")
				}

				val recommendedSectionsInSearch = data.recommendedSectionsInSearch
				if (recommendedSectionsInSearch.isNotEmpty()) {
					// Search sections are flattened into one table, so two sections with 2 and 3
					// item ids give 5 rows.
					val recommendationsInSearch = recommendedSectionsInSearch
						.map { BringLocalPromotedSectionStore.mapToRecommendedEntity(it) }
						.flatten()
					if (recommendationsInSearch.isNotEmpty()) {
						// Replace all stored search recommendations in a single transaction
						val briteDatabase = recommendationDao.briteDatabase
						val transaction = briteDatabase.newTransaction()
						try {
							briteDatabase.delete("RECOMMENDATIONS_IN_SEARCH", "")
							for (entity in recommendationsInSearch) {
								briteDatabase.insert("RECOMMENDATIONS_IN_SEARCH", contentValuesOf(
									Pair("name", entity.name),
									Pair("recommendationItemId", entity.recommendationItemId),
									Pair("activeFrom", entity.activeFrom),
									Pair("activeTo", entity.activeTo),
									Pair("identification", entity.identification),
									Pair("attribution", entity.attribution)))
							}
							transaction.markSuccessful()
						} catch (e: Throwable) {
							Timber.e(e, "Error during transaction")
							throw e
						} finally {
							transaction.end()
						}
					}
				} else {
					// An empty search list clears the stored search recommendations, mirroring the
					// null case above.
					recommendationDao.briteDatabase.delete("RECOMMENDATIONS_IN_SEARCH", "")
				}
			}
		}
	}
}
