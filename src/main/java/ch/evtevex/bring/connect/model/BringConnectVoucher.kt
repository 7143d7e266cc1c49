/*
 * Voucher name and code; appliedVoucherCode defaults to null when not given.
 */
package ch.evtevex.bring.connect.model

data class BringConnectVoucher(
    val voucherName: String,
    val voucherCode: String,
    val appliedVoucherCode: String? = null,
)
