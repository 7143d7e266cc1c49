package ch.evtevex.bring.connect.rest.retrofit.request

import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectAddressRequest
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectCostInformationResponse
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectPaymentInformationResponse
import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectShippingInformationResponse

/**
 * The request to order products.
 * @param listUuid id of the list
 * @param orderProducts products to order
 * @param shippingAddress shipping address item
 * @param paymentInformation payment information item
 * @param shippingInformation shipping information item
 * @param costInformation information about the costs
 * @param partnerPayload partner specific payload
 */
data class BringConnectOrderRequest(val listUuid: String,
                                    val orderProducts: List<BringConnectOrderProductRequest>,
                                    val shippingAddress: BringConnectAddressRequest,
                                    val paymentInformation: BringConnectPaymentInformationResponse,
                                    val shippingInformation: BringConnectShippingInformationResponse,
                                    val costInformation: BringConnectCostInformationResponse,
                                    val partnerPayload: Map<String, String>)
