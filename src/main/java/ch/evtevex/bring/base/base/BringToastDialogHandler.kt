/*
 * Shows a toast-style dialog of a given type, with an optional title and message.
 */
package ch.evtevex.bring.base.base

import ch.evtevex.bring.base.dialogs.ToastDialogType

interface BringToastDialogHandler {

	fun showToastDialog(type: ToastDialogType)

	fun showToastDialog(type: ToastDialogType, title: String)

	fun showToastDialog(type: ToastDialogType, title: String, message: String)
}
