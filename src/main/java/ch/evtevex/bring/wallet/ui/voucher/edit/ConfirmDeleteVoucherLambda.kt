/*
 * Click handler for the dialog's OK button. It pushes the fragment's voucher into the fragment's
 * delete relay.
 */
package ch.evtevex.bring.wallet.ui.voucher.edit

import com.afollestad.materialdialogs.MaterialDialog

class ConfirmDeleteVoucherLambda(private val fragment: BringVoucherEditFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        fragment.deleteVoucherIntent.accept(fragment.voucher)
    }
}
