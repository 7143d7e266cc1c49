package ch.evtevex.bring.ui.widgets

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import timber.log.Timber

/**
 * Shows a Snackbar over the given container / activity matching the given label and value,
 * and also copies the label and value to the Clipboard.
 */
fun showSnackAndCopyToClipboard(containerView: View, label: String, id: String) {

    Timber.i("$label: $id")
    // An indefinite Snackbar stays until its action is tapped or it is dismissed.
    val snackbar = Snackbar.make(containerView, "$label: $id (copied to clipboard)", Snackbar.LENGTH_INDEFINITE)
    snackbar.setAction("ok") { }
    snackbar.show()

    val clipboard = ContextCompat.getSystemService(containerView.context, ClipboardManager::class.java)
    val clip = ClipData.newPlainText(label, id)
    // If there is no clipboard service, only the log and the Snackbar happen.
    clipboard?.setPrimaryClip(clip)
}
