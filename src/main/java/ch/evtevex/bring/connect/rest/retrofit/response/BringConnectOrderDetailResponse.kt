/*
 * Carries one order's full detail: its products, payment information, cost information, and an
 * optional shipping address and shipping information, using nested types from the common package.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectCostInformationResponse
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectPaymentInformationResponse
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectShippingInformationResponse

/**
 * Only shippingAddress and shippingInformation are nullable, while the other four fields have
 * non-null declared types.
 */
@Keep
data class BringConnectOrderDetailResponse(
    val orderIdentification: String,
    val orderProducts: List<BringConnectBasketCheckoutProductResponse>,
    val shippingAddress: BringConnectShippingAddressResponse?,
    val paymentInformation: BringConnectPaymentInformationResponse,
    val shippingInformation: BringConnectShippingInformationResponse?,
    val costInformation: BringConnectCostInformationResponse
)
