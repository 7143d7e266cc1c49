/*
 * Toast content: type, message, optional title and a duration defaulting to 3.
 */
package ch.evtevex.bring.base.dialogs

data class BringToast(val type: ToastDialogType, val message: String, val title: String?, val duration: Int = 3)
