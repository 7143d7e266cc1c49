/*
 * Decodes the image at the given Uri into a Bitmap through the activity's content resolver. If a
 * bitmap results while the fragment has a view state, it passes an UpdateImageAction to
 * requireLifecycleAtLeastStarted. Any exception raised while opening or decoding shows a generic
 * error toast instead.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.graphics.BitmapFactory
import android.net.Uri
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted

class LoadCroppedImageAction(
    val fragment: BringItemDetailsBottomFragment,
    val uri: Uri,
) : () -> Unit {

    override fun invoke() {
        try {
            val bitmap = fragment.activity?.contentResolver?.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream)
            }
            if (bitmap != null && fragment.currentViewState != null) {
                fragment.requireLifecycleAtLeastStarted(UpdateImageAction(fragment, bitmap))
            }
        } catch (e: Exception) {
            fragment.showToastDialog(ToastDialogType.GENERIC_ERROR)
        }
    }
}
