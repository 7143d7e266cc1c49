/*
 * A sealed set of activators whose only variant holds voucher texts plus an optional image and
 * colors.
 */
package ch.evtevex.bring.connect.model

sealed class ConnectActivator {
	data class VoucherPromoActivator(
		val voucherName: String,
		val voucherCode: String,
		val title: String,
		val text: String,
		val imageUrl: String?,
		val backgroundColor: String?,
		val foregroundColor: String?
	) : ConnectActivator()
}
