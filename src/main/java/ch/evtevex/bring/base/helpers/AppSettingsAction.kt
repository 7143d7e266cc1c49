/*
 * Adapts the settings-prompt dialog of BringCameraGalleryManager into a no-argument callback bound
 * to one activity.
 */
package ch.evtevex.bring.base.helpers

import androidx.appcompat.app.AppCompatActivity

class AppSettingsAction(manager: BringCameraGalleryManager, private val activity: AppCompatActivity) : Function0<Unit> {
	override fun invoke() {
		BringCameraGalleryManager.goToAppSettingsToGiveUsPermission(activity)
	}
}
