/*
 * Holds the brochure details read from a JSON response. Moshi's generated adapter uses the
 * constructor defaults to fill in any key the response leaves out. Only company and store have no
 * default, so both must be passed.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrochureDetailResponse(
    val keywords: List<String>? = null,
    val resource: String = "",
    val company: BringOfferistaCompany,
    val store: BringOfferistaStore?,
    val href: String = "",
    val id: Long = 0,
    val title: String = "",
    val validFrom: String? = null,
    val validTo: String? = null,
    val pageResult: BringOfferistaPageResult? = null,
    val variety: String? = null,
    val gender: String? = null,
    val age_range: String? = null,
    val trackingBugs: List<String>? = emptyList(),
) : BringR8Keeper
