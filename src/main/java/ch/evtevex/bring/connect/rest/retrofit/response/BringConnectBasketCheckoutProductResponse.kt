/*
 * Data class for one product in a basket or checkout response; it implements the shared product
 * contract and adds a base price and a list of error strings.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.connect.rest.retrofit.common.ConnectProductResponseContract

@Keep
data class BringConnectBasketCheckoutProductResponse(
	override val sku: String,
	override val image: String?,
	override val onStock: Boolean?,
	override val stock: Int?,
	override val itemId: String?,
	override val name: String,
	override val price: Double,
	override val currency: String,
	override val quantity: Int,
	override val unit: String?,
	override val specialOffer: Boolean?,
	override val oldPrice: Double?,
	override val totalPrice: Double?,
	override val brand: String?,
	override val packing: String?,
	override val depositType: String?,
	override val attributes: List<String>?,
	val basePrice: String?,
	val errors: List<String>?,
) : ConnectProductResponseContract
