/*
 * Logs a labeled value and shows it in an indefinite snackbar whose "ok" action only closes it.
 * The same label and value are then copied to the clipboard as plain text.
 */
package ch.evtevex.bring.base.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

fun showSnackAndCopyToClipboard(containerView: View, label: String, textIntoClipboard: String) {
    Timber.i("$label: $textIntoClipboard")
    val snackbar = Snackbar.make(containerView, "$label: $textIntoClipboard (copied to clipboard)", Snackbar.LENGTH_INDEFINITE)
    snackbar.setAction("ok") {}
    snackbar.show()

    val clipboard: ClipboardManager? = containerView.context.getSystemService(ClipboardManager::class.java)
    val clip = ClipData.newPlainText(label, textIntoClipboard)
    // The copy is skipped without error when no clipboard service is returned.
    clipboard?.setPrimaryClip(clip)
}
