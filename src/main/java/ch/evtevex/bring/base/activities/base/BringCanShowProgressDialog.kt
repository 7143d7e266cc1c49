/*
 * Lets callers show or hide a fragment's progress dialog.
 */
package ch.evtevex.bring.base.activities.base

interface BringCanShowProgressDialog {

    fun showProgressDialog()

    fun dismissProgressDialog()
}
