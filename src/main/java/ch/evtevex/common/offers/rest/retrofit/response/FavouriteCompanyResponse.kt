/*
 * Moshi-decoded favourite entry whose fields all default to null; computed properties choose the
 * company and store keys by source.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FavouriteCompanyResponse(
    val uuid: String? = null,
    val brn: String? = null,
    val providerId: String? = null,
    val source: SourceResponse? = null,
    val companyBrn: String? = null,
    val companyId: String? = null,
    val storeId: String? = null,
    val storeBrn: String? = null,
) {
    
    /**
     * Throws NullPointerException if the chosen field is absent; any non-OFFERISTA source, null
     * included, reads companyBrn.
     */
    val companyIdentifier: String
        get() = if (source == SourceResponse.OFFERISTA) companyId!! else companyBrn!!
    
    /**
     * uuid wins when present, otherwise brn.
     */
    val favouriteIdentifier: String?
        get() = uuid ?: brn
    
    val storeIdentifier: String?
        get() {
            return if (source == SourceResponse.OFFERISTA) {
                storeId
            } else {
                storeBrn
            }
        }
}
