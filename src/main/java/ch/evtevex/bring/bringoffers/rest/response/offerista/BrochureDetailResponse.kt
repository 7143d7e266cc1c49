/*
 * A Moshi-generated adapter parses one brochure's detail JSON. Fields absent from the body take
 * the defaults declared here, but company has none and must be present and non-null.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class BrochureDetailResponse(

    val keywords: List<String>? = null,
    val resource: String = "",
    val company: BringOfferistaCompany,
    val store: BringOfferistaStore?,
    val href: String = "",
    val id: Long = 0L,
    val title: String = "",
    val validFrom: String? = null,
    val validTo: String? = null,
    val pageResult: BringOfferistaPageResult? = null,
    val variety: String? = null,
    val gender: String? = null,
    val age_range: String? = null,

    val trackingBugs: List<String>? = emptyList()
)
