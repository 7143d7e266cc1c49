package ch.evtevex.bring.ad.promotedsections.rest.service

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.ad.promotedsections.rest.retrofit.response.BringPromotedSectionsResponse
import ch.evtevex.bring.ad.rest.RetrofitBringAdService
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import javax.inject.Inject

class BringPromotedSectionService @Inject constructor(private val retrofitBringAdService: RetrofitBringAdService) {

    companion object {
        @JvmStatic
        fun mapRecommendSection(section: BringPromotedSectionsResponse.RecommendedSection?): BringPromotedSectionConfiguration.RecommendedSection? {
            // Returns null when the section is missing, has no item ids or has a blank name.
            return if (section != null && section.itemIds.isNotNullOrEmpty() && section.name.isNotNullOrBlank()) {
                // A missing attribution becomes an empty string. Duplicate item ids are dropped
                // keeping first occurrences, so [3, 1, 3] becomes [3, 1].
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
