/*
 * Sealed type for activator content; the voucher promo is its only subtype.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

sealed class ActivatorContentResponse {
	/**
	 * All fields are nullable and default to null.
	 */
	data class VoucherPromoContentResponse(
		val title: String? = null,
		val text: String? = null,
		val imageUrl: String? = null,
		val backgroundColor: String? = null,
		val foregroundColor: String? = null,
		val voucherName: String? = null,
		val voucherCode: String? = null,
	) : ActivatorContentResponse()

	companion object
}
