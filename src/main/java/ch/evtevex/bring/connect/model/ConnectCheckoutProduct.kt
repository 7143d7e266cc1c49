/*
 * One checkout line with sku, pricing, stock and quantity, plus its catalog item; CheckoutReducer
 * fills itemName from the catalog.
 */
package ch.evtevex.bring.connect.model

data class ConnectCheckoutProduct(
    val itemId: String,
    val itemName: String,
    val sku: String,
    val name: String,
    val price: Int,
    val currency: String,
    val stock: Int,
    val imageUrl: String,
    val oldPrice: Int,
    val quantity: Int,
    val totalPrice: Int,
    val specialOffer: Boolean
)
