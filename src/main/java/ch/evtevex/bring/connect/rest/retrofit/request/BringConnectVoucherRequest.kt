/*
 * Wraps the one voucher code sent in a voucher request.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class BringConnectVoucherRequest(val voucherCode: String)
