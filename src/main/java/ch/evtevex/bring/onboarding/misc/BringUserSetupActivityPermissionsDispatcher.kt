/*
 * Guards camera start behind the camera runtime permission: startCameraWithPermissionCheck starts
 * at once if granted, else requests it under a fixed request code. The activity's permission
 * results must be passed to onRequestPermissionsResult to start the camera after a grant.
 */
package ch.evtevex.bring.onboarding.misc

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_STARTCAMERA: Int = 0

private val PERMISSION_STARTCAMERA: Array<String> = arrayOf(Manifest.permission.CAMERA)

fun BringUserSetupActivity.startCameraWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STARTCAMERA)) {
		startCamera()
	} else {
		ActivityCompat.requestPermissions(this, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA)
	}
}

fun BringUserSetupActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		// Other request codes are ignored, and a denial does nothing further.
		REQUEST_STARTCAMERA ->
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				startCamera()
			}
		else -> Unit
	}
}
