/*
 * Forwards each progress dialog show and dismiss call to the wrapped BringCanShowProgressDialog.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog

class BringProgressShower(private val fragment: BringCanShowProgressDialog) {
    fun showProgressDialog() = fragment.showProgressDialog()

    fun dismissProgressDialog() = fragment.dismissProgressDialog()
}
