/*
 * Moshi-generated adapters parse a JSON response into a list of section spotlights.
 */
package ch.evtevex.bring.ad.spotlight.rest.response

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringSpotlightResponse(
        val sectionSpotlights: List<SectionSpotlight>
) : BringR8Keeper {
    /**
     * Every field is nullable, so absent or null JSON keys become null rather than failing the
     * parse; activeFrom and activeTo stay raw strings.
     */
    @JsonClass(generateAdapter = true)
    data class SectionSpotlight(
            val activeFrom: String?,
            val activeTo: String?,
            val campaign: String?,
            val itemIds: List<String>?,
            val sectionId: String?,
            val title: String?
    ) : BringR8Keeper
}
