/*
 * Model for a whole basket: its identifier, main and partner product lists, cost information,
 * value amounts, optional activator and optional removed products.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectCostInformationResponse

@Keep
data class BringConnectBasketResponse(
	val basketIdentification: String,
	val basketProducts: List<BringConnectBasketCheckoutProductResponse>,
	val costInformation: BringConnectCostInformationResponse,
	val currentValue: Double?,
	val minimumValue: Double?,
	val missingValue: Double?,
	val partnerBasketProducts: List<BringConnectBasketCheckoutProductResponse>,
	val activator: BringConnectActivatorResponse?,
	val removedProducts: List<BringConnectBasketCheckoutProductResponse>?,
)
