/*
 * Turns an ad response into a promoted-section configuration by building the optional recommended
 * section and the list of promoted sections separately. Each candidate is checked for required
 * fields, then given article languages by the service. Any candidate whose language set comes out
 * empty is dropped. Survivors get de-duplicated item ids and defaults for missing optional values,
 * such as an empty theme list, closed state, and zero order and position.
 */
package ch.evtevex.bring.ad.recommendations.rest.service

import ch.evtevex.bring.ad.recommendations.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.ad.recommendations.rest.retrofit.response.BringPromotedSectionsResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

class PromotedSectionsResponseMapper(private val service: BringPromotedSectionService) : (BringPromotedSectionsResponse) -> BringPromotedSectionConfiguration {

	override fun invoke(response: BringPromotedSectionsResponse): BringPromotedSectionConfiguration {
		// Null when the response has no recommended section, null or empty items, a null or empty
		// name map, or no five-character languages.
		val promotedSection = response.recommendedSection
			?.takeIf { it.items.isNotNullOrEmpty() }
			?.let { recommendedSection ->
				val sectionName = recommendedSection.name

				// The name map is also the language fallback when countries is null, so an empty
				// map yields an empty set and no section.
				val articleLanguages = sectionName
					?.takeIf { it.isNotEmpty() }
					?.let { service.mapCountriesToArticleLanguages(recommendedSection.countries, it) }
				?: emptySet()

				// A non-empty set implies the name was non-null, which is why the later non-null
				// assertion on sectionName holds.
				articleLanguages
					.takeIf(Set<String>::isNotEmpty)
					?.let {
						BringPromotedSectionConfiguration.RecommendedSection(
							identification = recommendedSection.identification,
							validFrom = recommendedSection.activeFrom,
							validTo = recommendedSection.activeTo,
							name = sectionName!!,
							attribution = recommendedSection.attribution ?: emptyMap(),
							itemIds = recommendedSection.items!!.distinct(),
							supportedArticleLanguages = articleLanguages
						)
					}
			}

		val promotedSections = response.promotedSections.orEmpty()
			.mapNotNull {
				// Entries with a null or blank uuid, campaign or sectionId are dropped rather than
				// failing the whole mapping.
				if (
					!it.uuid.isNotNullOrBlank() ||
					!it.campaign.isNotNullOrBlank() ||
					!it.sectionId.isNotNullOrBlank()
				) {
					return@mapNotNull null
				}

				val name = it.name
				// Checking name and items here makes the later name and itemIds reads non-null.
				if (name == null || name.isEmpty() || !it.itemIds.isNotNullOrEmpty()) {
					return@mapNotNull null
				}

				val articleLanguages = service.mapCountriesToArticleLanguages(it.countries, name)

				articleLanguages
					.takeIf(Set<String>::isNotEmpty)
					?.let { articleLanguage ->
						BringPromotedSectionConfiguration.PromotedSection(
							uuid = it.uuid,
							campaign = it.campaign,
							sectionId = it.sectionId,
							validFrom = it.activeFrom,
							validTo = it.activeTo,
							restrictToThemes = it.restrictToThemes ?: emptyList(),
							initiallyOpen = it.initiallyOpen ?: false,
							order = it.order ?: 0,
							position = it.position ?: 0,
							name = it.name,
							itemIds = it.itemIds.distinct(),
							supportedArticleLanguages = articleLanguage
						)
					}
			}
		// The promoted list may be empty and the recommended section may be null; both are passed
		// through as they are.
		return BringPromotedSectionConfiguration(promotedSections, promotedSection)
	}
}
