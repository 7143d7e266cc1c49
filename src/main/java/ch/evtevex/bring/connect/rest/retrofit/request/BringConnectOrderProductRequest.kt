/*
 * Describes one ordered product line with item id, SKU, quantity, unit, unit price, total price
 * and currency; totalPrice is stored as given, not derived from price and quantity.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class BringConnectOrderProductRequest(val itemId: String,
                                           val sku: String,
                                           val quantity: Int,
                                           val unit: String,
                                           val price: Double,
                                           val totalPrice: Double,
                                           val currency: String)
