/*
 * Receives the result of an image-crop activity. When the result is RESULT_OK and carries a Uri
 * under the "IMAGE_CROPPED_URI" extra, it passes a LoadCroppedImageAction for that Uri to
 * requireLifecycleAtLeastStarted on the fragment.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import timber.log.Timber

class CropImageResultCallback(
    val fragment: BringItemDetailsBottomFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        var uri: Uri? = null
        if (resultCode == Activity.RESULT_OK) {
            val croppedUri = data?.getParcelableExtra<Uri>("IMAGE_CROPPED_URI")
            if (croppedUri != null) {
                uri = croppedUri
            } else {
                // A RESULT_OK without the extra is only logged; uri stays null, so no image is
                // loaded and any other result code is ignored silently.
                Timber.e("no cropped Uri received")
            }
        }
        if (resultCode == Activity.RESULT_OK && uri != null) {
            fragment.requireLifecycleAtLeastStarted(LoadCroppedImageAction(fragment, uri))
        }
    }

}
