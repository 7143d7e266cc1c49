/*
 * Success handler: it dismisses the bottom sheet, closes the progress dialog, then shows the
 * RADISH_SUCCESS toast, in that order.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.behaviors.dismiss
import ch.evtevex.bring.base.dialogs.ToastDialogType

class RadishSuccessAction(
    val fragment: BringItemDetailsBottomFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.bottomSheetBehaviour.dismiss()
        fragment.dismissProgressDialog()
        fragment.showToastDialog(ToastDialogType.RADISH_SUCCESS)
    }
}
