/*
 * Holds one catalog section record as parsed from JSON; all fields are nullable, and the validity
 * bounds stay raw strings with no date parsing.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SectionsResponse(
    val sectionId: String?,
    val campaign: String?,
    val name: String?,
    val position: Double?,
    val validFrom: String?,
    val validTo: String?,
    val itemIds: List<String>?,
    val restrictToThemes: List<String>?,
    val order: Double?,
    val headerImageUrl: String?,
    val initiallyOpen: Boolean? = null
)
