/*
 * Callback interface whose single method receives a nullable Bundle when a dialog is dismissed.
 */
package ch.evtevex.bring.base.dialogs

import android.os.Bundle

interface DialogDismissListener {
    fun onDismiss(bundle: Bundle?)
}
