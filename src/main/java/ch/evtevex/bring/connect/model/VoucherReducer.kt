/*
 * Sets or clears the applied voucher code. If the model has no voucher state, the voucher stays
 * null and the code is dropped.
 */
package ch.evtevex.bring.connect.model

class VoucherReducer(private val voucher: String?) : BringConnectModelReducer {
    override fun reduce(previous: BringConnectModel): BringConnectModel {
        return previous.copy(
                voucher = previous.voucher?.copy(
                        appliedVoucherCode = voucher
                )
        )
    }
}
