/*
 * Models the promoted-sections JSON response and turns parts of it into the
 * BringPromotedSectionConfiguration model. Moshi-generated adapters read the payload into nested
 * data classes. The top level holds an optional recommended section and optional lists of search
 * recommendations and promoted sections. Each promoted section converts its flat activator fields
 * and its open state into model types.
 */
package ch.evtevex.bring.ad.promotedsections.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringPromotedSectionsResponse(
    val recommendedSection: RecommendedSection?,
    val searchRecommendedSections: List<RecommendedSection>?,
    val promotedSections: List<PromotedSection>?
) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class RecommendedSection(
        val id: String,
        val activeFrom: String?,
        val activeTo: String?,
        val name: String?,
        val attribution: String?,
        val itemIds: List<String>?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class PromotedSection(
        val id: String? = null,
        val campaign: String? = null,
        val sectionId: String? = null,
        val activeFrom: String? = null,
        val activeTo: String? = null,
        val restrictToThemes: List<String>? = null,
        val openState: OpenState = OpenState.NEVER,
        val activatorTitle: String?,
        val activatorSubtitle: String?,
        val activatorButtonText: String?,
        val activatorButtonImage: String?,
        val activatorButtonLink: String?,
        val order: Int? = null,
        val position: Int? = null,
        val name: String? = null,
        val itemIds: List<String>? = null,
        val tracking: TrackingConfigurationResponse? = null
    ) {

        /**
         * Builds an activator only when both the button link and the campaign are non-blank. For
         * example, campaign "x" with a blank link gives null. The campaign only decides this and
         * is not passed on, while the title, subtitle, text and image may still be null.
         */
        fun mapToActivator(): BringPromotedSectionConfiguration.Activator? {
            return if (activatorButtonLink.isNotNullOrBlank() && campaign.isNotNullOrBlank()) {
                BringPromotedSectionConfiguration.Activator(
                    activatorTitle,
                    activatorSubtitle,
                    activatorButtonText,
                    activatorButtonImage,
                    activatorButtonLink
                )
            } else null
        }
    }

    @Keep
    enum class OpenState {
        NEVER,
        ALWAYS,
        ONCE;

        /**
         * Maps each constant to the model constant of the same name; the exhaustive when forces
         * this mapping to be updated whenever a constant is added.
         */
        fun mapToOpenState(): BringPromotedSectionConfiguration.OpenState = when (this) {
            NEVER -> BringPromotedSectionConfiguration.OpenState.NEVER
            ALWAYS -> BringPromotedSectionConfiguration.OpenState.ALWAYS
            ONCE -> BringPromotedSectionConfiguration.OpenState.ONCE
        }
    }
}
