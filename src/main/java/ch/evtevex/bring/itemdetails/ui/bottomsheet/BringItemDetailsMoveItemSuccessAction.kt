/*
 * After an item move succeeds, dismisses the bottom sheet and the progress dialog, then shows a
 * success toast.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.behaviors.dismiss
import ch.evtevex.bring.base.dialogs.ToastDialogType

class BringItemDetailsMoveItemSuccessAction(private val fragment: BringItemDetailsBottomFragment) : () -> Unit {

    override fun invoke() {
        fragment.bottomSheetBehaviour.dismiss()
        fragment.dismissProgressDialog()
        fragment.showToastDialog(ToastDialogType.RADISH_SUCCESS)
    }
}
