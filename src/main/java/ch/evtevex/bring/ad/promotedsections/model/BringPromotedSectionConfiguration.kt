/*
 * Describes a promoted-section configuration read from JSON with Moshi: promoted sections, at most
 * one recommended section, and recommended sections for search. The nested classes hold item ids,
 * optional active-from and active-to strings, an optional activator link and an open state.
 */
package ch.evtevex.bring.ad.promotedsections.model

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class, and a non-null property without a default fails
 * parsing when its JSON field is missing or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BringPromotedSectionConfiguration(
    val promotedSections: List<PromotedSection>,
    val recommendedSection: RecommendedSection?,
    val recommendedSectionsInSearch: List<RecommendedSection>
) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class PromotedSection(
        val id: String,
        val campaign: String,
        val sectionId: String,
        val activeFrom: String?,
        val activeTo: String?,
        val restrictToThemes: List<String>,
        val openState: OpenState,
        val order: Int,
        val position: Int,
        val name: String,
        val itemIds: List<String>,
        val activator: Activator?,
        val tracking: TrackingConfigurationResponse?
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class RecommendedSection(
        val id: String,
        val activeFrom: String?,
        val activeTo: String?,
        val name: String,
        val attribution: String,
        val itemIds: List<String>
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Activator(
        val title: String?,
        val subtitle: String?,
        val buttonText: String?,
        val buttonImage: String?,
        val link: String
    )

    /**
     * Moshi's built-in enum adapter matches each JSON string to a constant name, so renaming a
     * constant breaks parsing.
     */
    @JsonClass(generateAdapter = false)
    @Keep
    enum class OpenState {
        NEVER, ALWAYS, ONCE
    }
}
