package ch.evtevex.bring.connect.model

/**
 * What every kind of partner product shows: a product of a mapping or search, of the basket or
 * checkout, and the product details. quantity, unit and oldPrice may be missing on the details.
 */
interface BringConnectProductContract {
    val sku: String
    val image: String?
    val stock: Int?
    val onStock: Boolean
    val itemId: String
    val name: String
    val price: Double
    val currency: String
    val quantity: Int?
    val unit: Unit?
    val specialOffer: Boolean
    val oldPrice: Double?
    val totalPrice: Double
    val brand: String?
    val packing: String?
    val depositType: String?
    val attributes: List<BringProductAttribute>
}
