/*
 * Shows a progress dialog, with optional text resource, and dismisses it.
 */
package ch.evtevex.bring.base.base

import androidx.annotation.StringRes

interface BringCanShowProgressDialog {
	fun showProgressDialog(@StringRes resId: Int)
	fun showProgressDialog()
	fun dismissProgressDialog()
}
