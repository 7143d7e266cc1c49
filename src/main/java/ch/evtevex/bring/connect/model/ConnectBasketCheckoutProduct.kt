/*
 * Immutable checkout line item that fills in the shared product contract and adds a base price, a
 * display name and a list of error messages.
 */
package ch.evtevex.bring.connect.model

/**
 * itemName falls back to itemId when not given, and errors defaults to an empty list.
 */
data class ConnectBasketCheckoutProduct(
    override val sku: String,
    override val image: String?,
    override val onStock: Boolean,
    override val stock: Int?,
    override val itemId: String,
    override val name: String,
    override val price: Double,
    override val currency: String,
    override val quantity: Int,
    override val unit: Unit,
    override val specialOffer: Boolean,
    override val oldPrice: Double,
    override val totalPrice: Double,
    override val brand: String?,
    override val packing: String?,
    override val depositType: String?,
    override val attributes: List<BringProductAttribute>,
    val basePrice: String?,
    val itemName: String = itemId,
    val errors: List<String> = emptyList()
) : BringConnectProductContract
