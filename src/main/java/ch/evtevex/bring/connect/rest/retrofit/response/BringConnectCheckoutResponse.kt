/*
 * Carries a checkout result: its identifier, products, payment and cost details, plus a shipping
 * address, voucher, shipping details and loyalties that may be null. As a data class, its equals,
 * hashCode and copy use all eight constructor properties.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectCostInformationResponse
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectPaymentInformationResponse
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectShippingInformationResponse

@Keep
data class BringConnectCheckoutResponse(
        val checkoutIdentification: String,
        val checkoutProducts: List<BringConnectBasketCheckoutProductResponse>,
        val shippingAddress: BringConnectShippingAddressResponse?,
        val paymentInformation: BringConnectPaymentInformationResponse,
        val voucherCode: String?,
        val shippingInformation: BringConnectShippingInformationResponse?,
        val costInformation: BringConnectCostInformationResponse,
        val loyalties: List<BringConnectLoyaltyResponse>?
)
