/*
 * Gathers a list UUID, the products to check out and partner-specific string pairs; the shipping
 * address is nullable, so readers must handle its absence.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

import ch.evtevex.bring.connect.rest.retrofit.common.BringConnectAddressRequest

data class BringConnectCheckoutRequest(val listUuid: String,
                                       val shippingAddress: BringConnectAddressRequest?,
                                       val checkoutProducts: List<BringConnectCheckoutProductRequest>,
                                       val partnerPayload: Map<String, String>)
