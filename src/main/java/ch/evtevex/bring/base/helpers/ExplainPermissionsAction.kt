/*
 * Adapts the static permission-rationale dialog into a one-argument callback bound to an activity,
 * matching the shape of an onShowRationale handler.
 */
package ch.evtevex.bring.base.helpers

import androidx.appcompat.app.AppCompatActivity
import permissions.dispatcher.PermissionRequest

class ExplainPermissionsAction(manager: BringCameraGalleryManager, private val activity: AppCompatActivity) : Function1<PermissionRequest, Unit> {
	override fun invoke(request: PermissionRequest) {
		BringCameraGalleryManager.explainWhyWeNeedPermissions(request, activity)
	}
}
