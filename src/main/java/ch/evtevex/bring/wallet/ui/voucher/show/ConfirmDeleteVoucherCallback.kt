/*
 * Dialog OK-button callback that pushes true into the delete relay and ignores the dialog it is
 * given.
 */
package ch.evtevex.bring.wallet.ui.voucher.show

import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxrelay3.PublishRelay

internal class ConfirmDeleteVoucherCallback(private val confirmDeleteVoucher: PublishRelay<Boolean>) : (MaterialDialog) -> Unit {
  override fun invoke(dialog: MaterialDialog) {
    confirmDeleteVoucher.accept(true)
  }
}
