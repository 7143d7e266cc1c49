/*
 * Moshi-decoded industry and its companies, which default to an empty list when the key is
 * missing.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IndustryResponse(
    val id: Int,
    val brn: String?,
    val providerId: String?,
    val source: SourceResponse?,
    val title: String?,
    val companies: List<CompanyResponse>? = emptyList(),
) {
    
    /**
     * For OFFERISTA the numeric id becomes text, e.g. 42 gives "42"; unknown sources give null.
     */
    val identifier: String?
        get() = when (source) {
            SourceResponse.BRING_ODM -> brn
            SourceResponse.OFFERISTA -> id.toString()
            else -> null
        }
}
