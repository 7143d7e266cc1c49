/*
 * Describes one product line for checkout by price, quantity, unit and SKU; itemId defaults to an
 * empty string when left out.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class BringConnectCheckoutProductRequest(val price: Double,
                                              val quantity: Int,
                                              val unit: String,
                                              val sku: String,
                                              val itemId: String = "")
