/*
 * Moshi-parsed store record whose two computed properties pick the raw field that identifies the
 * store and its company, based on source.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StoreResponse(
        val id: String?,
        val brn: String?,
        val companyId: String?,
        val companyBrn: String?,
        val providerId: String?,
        val source: SourceResponse?,
        val title: String?,
        val logoUrl: String?,
        val address: StoreAddressResponse?,
        val latitude: Double?,
        val longitude: Double?,
        val website: String?,
        val email: String?,
        val phone: String?,
        val openingHours: List<StoreHoursResponse>
) {
    /**
     * Uses id for OFFERISTA and brn for BRING_ODM; a null or any other source gives null, so
     * callers must handle a missing identifier.
     */
    val identifier: String?
        get() = when (source) {
            SourceResponse.OFFERISTA -> id
            SourceResponse.BRING_ODM -> brn
            else -> null
        }

    /**
     * Same source-based choice as identifier, between companyId and companyBrn.
     */
    val companyIdentifier: String?
        get() = when (source) {
            SourceResponse.OFFERISTA -> companyId
            SourceResponse.BRING_ODM -> companyBrn
            else -> null
        }
}
