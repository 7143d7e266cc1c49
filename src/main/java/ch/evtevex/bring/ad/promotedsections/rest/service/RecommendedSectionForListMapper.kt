/*
 * RxJava function that collapses the flat recommendation rows of one section back into a single
 * optional BringRecommendedSection.
 */
package ch.evtevex.bring.ad.promotedsections.rest.service

import ch.evtevex.bring.ad.promotedsections.persistence.RecommendationEntity
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSection
import ch.evtevex.bring.utils.extensions.nullIfBlank

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

object RecommendedSectionForListMapper : Function<List<RecommendationEntity>, Optional<BringRecommendedSection>> {

    override fun apply(flatRecommendations: List<RecommendationEntity>): Optional<BringRecommendedSection> {
        val recommendedSection: BringRecommendedSection? = if (flatRecommendations.isNotEmpty()) {
            // Identification, name and attribution come from the first row only, relying on
            // mapToRecommendedEntity writing the same values into every row. Item ids keep their
            // row order.
            BringRecommendedSection(flatRecommendations.first().identification,
                flatRecommendations.first().name,
                flatRecommendations.first().attribution.nullIfBlank(),
                emptyList(),
                ArrayList(flatRecommendations.map { it.recommendationItemId }))
        } else {
            // An empty input gives Optional.empty, which lets an Rx stream tell "no section" apart
            // from a section.
            null
        }

        return Optional.ofNullable(recommendedSection)
    }
}
