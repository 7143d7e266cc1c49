/*
 * Adapts the manager's chooser launch into a no-argument callback that always uses mode 1, the
 * same mode the camera permission path opens on grant.
 */
package ch.evtevex.bring.base.helpers

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

class OpenImageChooserAction(private val manager: BringCameraGalleryManager, private val activity: AppCompatActivity, private val launcher: ActivityResultLauncher<Intent>) : Function0<Unit> {
	override fun invoke() {
		manager.openBringImageChooserActivity(activity, launcher, 1)
	}

}
