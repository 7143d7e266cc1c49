/*
 * Data list cell that carries exactly one voucher and nothing else.
 */
package ch.evtevex.bring.wallet.common.ui

import ch.evtevex.bring.base.recyclerview.BringListCell
import ch.evtevex.bring.wallet.common.model.BringVoucher

data class BringWalletVoucherCell(
   val voucher: BringVoucher
) : BringListCell
