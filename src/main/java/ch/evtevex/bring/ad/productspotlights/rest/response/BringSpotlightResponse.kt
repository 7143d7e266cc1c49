/*
 * Declares the JSON shape of the spotlight response: a required list of section spotlights, each
 * with a required id and all other fields nullable.
 */
package ch.evtevex.bring.ad.productspotlights.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringSpotlightResponse(
  val sectionSpotlights: List<SectionSpotlight>
) {

  @JsonClass(generateAdapter = true)
  @Keep
  data class SectionSpotlight(
    val id: String,

    val activeFrom: String?,
    val activeTo: String?,

    val campaign: String?,
    val itemIds: List<String>?,
    val sectionId: String?,
    val title: String?
  )
}
