/*
 * Response model for one checkout product; unset text fields default to null and numeric fields to
 * zero.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

class BringConnectCheckoutProductResponse {
    val currency: String? = null
    val image: String? = null
    val itemId: String? = null
    val name: String? = null
    val oldPrice = 0
    val price = 0
    val quantity = 0
    val sku: String? = null
    val specialOffer = false
    val stock = 0
    val totalPrice = 0
}
