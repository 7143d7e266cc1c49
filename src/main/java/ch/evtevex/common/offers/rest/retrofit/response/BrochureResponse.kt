/*
 * Models a brochure parsed from JSON with nullable fields; identifier picks the key that matches
 * the source, and isValidBrochureResponse checks that the parsed data is complete enough to show a
 * first page.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BrochureResponse(
    val id: String?,
    val brn: String?,
    val source: SourceResponse?,
    val title: String?,
    val activeFrom: String?,
    val activeTo: String?,
    val company: CompanyResponse?,
    val store: StoreResponse?,
    val pages: List<BrochurePageResponse>?,
    val totalPages: Int?,
    val providerId: String?,
    val industry: IndustryResponse?,
    val tracking: TrackingConfigurationResponse?,
    val capabilities: List<String?>? = null
) {
    /**
     * The OFFERISTA source uses id and BRING_ODM uses brn; any other or null source gives null,
     * which makes isValidBrochureResponse return false.
     */
    val identifier: String?
        get() = when (source) {
            SourceResponse.OFFERISTA -> id
            SourceResponse.BRING_ODM -> brn
            else -> null
        }

    /**
     * True only if identifier, source and a nonzero totalPages are set, pages passes
     * isNotNullOrEmpty, and the first page has an image with an imageUrl; for example, totalPages
     * 0 gives false.
     */
    fun isValidBrochureResponse(): Boolean {
        return identifier != null && source != null && pages.isNotNullOrEmpty() &&
                totalPages != null && totalPages != 0 && pages.firstOrNull() != null &&
                pages.first().image != null && pages.first().image?.imageUrl != null
    }
}
