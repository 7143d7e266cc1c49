/*
 * Holds a payment method name and its optional string options.
 */
package ch.evtevex.bring.connect.rest.retrofit.common

data class BringConnectPaymentInformationResponse(val method: String?,
                                                  val options: Map<String, String>?)
