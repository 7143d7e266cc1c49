/*
 * Holds one discount as decoded from JSON by a Moshi-generated adapter. Every field is nullable
 * and defaults to null, so a key missing from the payload leaves that property null instead of
 * failing the parse. The nested Highlight groups a text with its text and background colours.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * activeFrom and activeTo are Joda DateTime values, so the Moshi instance that decodes this type
 * must have a DateTime adapter registered.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BringDiscountResponse(
    val discountUuid: String? = null,
    val providerDiscountId: String? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val description: String? = null,
    val currency: String? = null,
    val price: Long? = null,
    val oldPrice: Long? = null,
    val insteadOf: String? = null,
    val discount: String? = null,
    val category: String? = null,
    val region: String? = null,
    val activeFrom: DateTime? = null,
    val activeTo: DateTime? = null,
    val mappingItem: String? = null,
    val newItemId: String? = null,
    val newItemIcon: String? = null,
    val newItemSpec: String? = null,
    val newItemSection: String? = null,
    val existingItemSpec: String? = null,
    val highlight: Highlight? = null,
    val tag: String? = null,
    val tracking: TrackingConfigurationResponse? = null
) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class Highlight(
        val text: String?,
        val textColor: String?,
        val backgroundColor: String?
    )
}
