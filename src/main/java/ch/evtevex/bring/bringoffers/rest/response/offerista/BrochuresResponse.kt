/*
 * Maps a brochure listing's JSON onto nested Moshi classes with generated adapters: an optional
 * result holds a list of offer items and a total count.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BrochuresResponse(
    val result: Result? = null
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Result(
        val offers: List<OffersItem>? = null,
        val total: Int = 0
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class OffersItem(
            val keywords: List<String>? = null,
            val resource: String = "",
            val company: BringOfferistaCompany,
            val store: BringOfferistaStore? = null,
            val href: String = "",
            val id: Long = 0,
            val title: String = "",
            val validFrom: String? = null,
            val validTo: String? = null,
            val pageResult: BringOfferistaPageResult? = null,
            val variety: String? = null,
            val gender: String? = null,
            val age_range: String? = null,
            val trackingBugs: List<String>? = null
        )
    }
}
