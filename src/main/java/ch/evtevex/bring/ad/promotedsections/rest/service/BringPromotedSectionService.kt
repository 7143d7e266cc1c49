/*
 * Converts the promoted-sections network response into the app's configuration model, validating
 * and normalizing every part. mapPromotedSections filters the promoted sections itself and hands
 * the single recommended section and each search recommended section to mapRecommendSection.
 * Entries that fail validation become null and are left out, so a partly broken response still
 * yields a usable configuration.
 */
package ch.evtevex.bring.ad.promotedsections.rest.service

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.ad.promotedsections.rest.retrofit.response.BringPromotedSectionsResponse
import ch.evtevex.bring.ad.rest.RetrofitBringAdService
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import javax.inject.Inject

class BringPromotedSectionService @Inject constructor(val retrofitBringAdService: RetrofitBringAdService) {

    /**
     * Promoted sections without id, campaign, section id, name or items are dropped; duplicate
     * item ids are removed keeping first occurrences.
     */
    fun mapPromotedSections(response: BringPromotedSectionsResponse): BringPromotedSectionConfiguration {
        // orEmpty treats a missing list as empty, so a response without promoted sections maps to
        // an empty list instead of failing.
        val promotedSections = response.promotedSections.orEmpty().mapNotNull { section ->
            val id = section.id
            val campaign = section.campaign
            val sectionId = section.sectionId
            val name = section.name
            val itemIds = section.itemIds
            // The checks also smart-cast id, campaign, sectionId, name and itemIds to non-null,
            // which lets them go straight into the constructor below.
            if (id.isNullOrBlank() || campaign.isNullOrBlank() || sectionId.isNullOrBlank() || name.isNullOrBlank() || itemIds.isNullOrEmpty()) {
                null
            } else {
                // Optional fields get defaults: missing restrictToThemes becomes an empty list,
                // and missing order and position become 0. Dates and tracking pass through as
                // received.
                BringPromotedSectionConfiguration.PromotedSection(
                    id,
                    campaign,
                    sectionId,
                    section.activeFrom,
                    section.activeTo,
                    section.restrictToThemes ?: emptyList(),
                    section.openState.mapToOpenState(),
                    section.order ?: 0,
                    section.position ?: 0,
                    name,
                    itemIds.distinct(),
                    section.mapToActivator(),
                    section.tracking
                )
            }
        }
        // The recommended section may end up null when it fails validation, while invalid search
        // sections are simply filtered out of their list.
        return BringPromotedSectionConfiguration(
            promotedSections,
            mapRecommendSection(response.recommendedSection),
            response.searchRecommendedSections.orEmpty().mapNotNull { mapRecommendSection(it) }
        )
    }


    companion object {
        @JvmStatic
        fun mapRecommendSection(section: BringPromotedSectionsResponse.RecommendedSection?): BringPromotedSectionConfiguration.RecommendedSection? {
            // A section is kept only if it is non-null, has at least one item id and has a
            // non-blank name; id and the active dates are not checked. A missing attribution is
            // replaced by an empty string, which RecommendedSectionForListMapper turns back into
            // null through nullIfBlank.
            return if (section != null && section.itemIds.isNotNullOrEmpty() && section.name.isNotNullOrBlank()) {
                BringPromotedSectionConfiguration.RecommendedSection(section.id,
                    section.activeFrom,
                    section.activeTo,
                    section.name,
                    section.attribution ?: "",
                    section.itemIds.distinct())
            } else {
                null
            }
        }
    }
}
