/*
 * Moshi-decoded company record whose computed identifiers pick the key field from its source: brn
 * for BRING_ODM, id for OFFERISTA.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CompanyResponse(
    val id: String?,
    val brn: String?,
    val source: SourceResponse?,
    val providerId: String?,
    val title: String?,
    val logoUrl: String?,
    val store: StoreResponse?,
) {
    /**
     * Any other or null source yields null, so callers must handle a missing identifier.
     */
    val companyIdentifier: String?
        get() = when (source) {
            SourceResponse.BRING_ODM -> brn
            SourceResponse.OFFERISTA -> id
            else -> null
        }

    val storeIdentifier: String?
        get() = store?.identifier
}
