package ch.evtevex.bring.connect.model

/**
 * Only quantity and unit have defaults (null); every other field must be passed explicitly.
 */
data class BringConnectProductDetails(
    val sku: String,
    val image: String?,
    val stock: Int?,
    val onStock: Boolean,
    val itemId: String,
    val name: String,
    val price: Double,
    val currency: String,
    val quantity: Int? = null,
    val unit: Unit? = null,
    val specialOffer: Boolean,
    val oldPrice: Double,
    val totalPrice: Double,
    val brand: String?,
    val packing: String?,
    val depositType: String?,
    val attributes: List<BringProductAttribute>,
    val description: String,
    val basePrice: String?,
    val maximumOrderQuantity: Int,
    val imageUrls: List<String>,
    val weight: String?
) : BringConnectProductContract
