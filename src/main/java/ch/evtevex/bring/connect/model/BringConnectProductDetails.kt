/*
 * Holds a product's full details: the shared product fields, plus description, base price, weight,
 * image list and maximum order quantity.
 */
package ch.evtevex.bring.connect.model

/**
 * quantity and unit default to null, since the details may come without them; every other contract
 * field must be given.
 */
data class BringConnectProductDetails(
    override val sku: String,
    override val image: String?,
    override val stock: Int?,
    override val onStock: Boolean,
    override val itemId: String,
    override val name: String,
    override val price: Double,
    override val currency: String,
    override val quantity: Int? = null,
    override val unit: Unit? = null,
    override val specialOffer: Boolean,
    override val oldPrice: Double?,
    override val totalPrice: Double,
    override val brand: String?,
    override val packing: String?,
    override val depositType: String?,
    override val attributes: List<BringProductAttribute>,
    val description: String,
    val basePrice: String?,
    val maximumOrderQuantity: Int,
    val imageUrls: List<String>,
    val weight: String?
) : BringConnectProductContract
