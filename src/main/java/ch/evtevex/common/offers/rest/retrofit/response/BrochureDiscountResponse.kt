/*
 * Maps one brochure discount from JSON through a Moshi-generated adapter; highlight and
 * coordinates parse into their own nested response types.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so missing keys yield null; pageNumber and linkoutUrl default to null
 * when absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BrochureDiscountResponse(
    val discountUuid: String?,
    val name: String?,
    val description: String?,
    val currency: String?,
    val price: Int?,
    val oldPrice: Int?,
    val discount: String?,
    val activeFrom: String?,
    val activeTo: String?,
    val newItemId: String?,
    val newItemIcon: String?,
    val newItemSpec: String?,
    val newItemSection: String?,
    val imageUrl: String?,
    val highlight: BrochureDiscountHighlightResponse?,
    val coordinates: BrochureDiscountCoordinatesResponse?,
    val pageNumber: Int? = null,
    val linkoutUrl: String? = null
)
