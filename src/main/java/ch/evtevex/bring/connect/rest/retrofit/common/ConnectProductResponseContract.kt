package ch.evtevex.bring.connect.rest.retrofit.common

/**
 * What every product response of the partner API carries: a product of a mapping or search, of
 * the basket or checkout, and the product details. Types are the widest the responses use.
 */
interface ConnectProductResponseContract {
    val sku: String
    val image: String?
    val onStock: Boolean?
    val stock: Int?
    val itemId: String?
    val name: String
    val price: Double
    val currency: String
    val quantity: Int
    val unit: String?
    val specialOffer: Boolean?
    val oldPrice: Double?
    val totalPrice: Double?
    val brand: String?
    val packing: String?
    val depositType: String?
    val attributes: List<String>?
}
