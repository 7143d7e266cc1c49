/*
 * Holds a Moshi-parsed digest of discount mappings; every field except showNewProviderBadge has a
 * default, so absent keys give an empty list or null.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringDiscountsDigestResponse(
    val mappingDigest: List<BringMappingDigestResponse> = emptyList(),
    val favouriteTotalCount: String? = null,
    val activatorLabel: String? = null,
    val activatorLabelNoMappings: String? = null,
    val showNewProviderBadge: Boolean?
)
