/*
 * Holds a parcelable discount drawn on a brochure page, with its area given as fractions of the
 * page size. The init block runs each time the constructor is called and throws
 * IllegalArgumentException on blank ids or names, or on out-of-range box values.
 */
package ch.evtevex.android.common.offer

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BrochureDiscount(
    val discountUuid: String,
    val name: String,
    val description: String?,
    val currency: String,
    val price: Int,
    val oldPrice: Int?,
    val discountText: String?,
    val activeFrom: Long?,
    val activeTo: Long?,
    val newItemId: String,
    val newItemIcon: String?,
    val newItemSpec: String?,
    val newItemSection: String?,
    val imageUrl: String?,
    val highlight: DiscountHighlight?,
    val top: Float,
    val left: Float,
    val width: Float,
    val height: Float
) : Parcelable {
    init {
        require(discountUuid.isNotBlank()) { "discountUuid cannot be blank" }
        require(name.isNotBlank()) { "name cannot be blank" }
        require(newItemId.isNotBlank()) { "newItemId cannot be blank" }
        // top and left accept both ends of 0..1, while width and height must be above zero; for
        // example, width 0f fails and width 1f passes.
        require(top in 0f..1f) { "top must be in range 0.0-1.0" }
        require(left in 0f..1f) { "left must be in range 0.0-1.0" }
        require(width > 0f && width <= 1f) { "width must be in range 0.0-1.0" }
        require(height > 0f && height <= 1f) { "height must be in range 0.0-1.0" }
    }
}
