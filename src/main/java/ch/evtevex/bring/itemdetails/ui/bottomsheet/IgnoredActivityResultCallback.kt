/*
 * Activity result callback whose handler does nothing, so any result delivered to it is discarded.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class IgnoredActivityResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result is not used.
    }
}
