/*
 * Holds a voucher together with its showOnMain flag as one immutable event value.
 */
package ch.evtevex.bring.wallet.ui.voucher.edit

import ch.evtevex.bring.wallet.common.model.BringVoucher

data class SaveVoucherEvent(val voucher: BringVoucher, val showOnMain: Boolean)
