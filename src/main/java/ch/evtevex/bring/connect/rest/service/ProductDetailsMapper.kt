/*
 * Holds one SKU fixed at construction and converts a product details response into
 * BringConnectProductDetails via mapConnectProductDetails, passing that SKU along with the
 * response.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectProductDetailsResponse

private class ProductDetailsMapper(private val sku: String) : Function1<BringConnectProductDetailsResponse, BringConnectProductDetails> {
	override fun invoke(it: BringConnectProductDetailsResponse): BringConnectProductDetails =
		mapConnectProductDetails(sku, it)
}
