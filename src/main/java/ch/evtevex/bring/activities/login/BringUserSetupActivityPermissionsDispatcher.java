/*
 * Starts the camera on the setup activity only once camera permission is held, otherwise asks the
 * system and retries when the activity forwards the result here.
 */
package ch.evtevex.bring.activities.login;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BringUserSetupActivityPermissionsDispatcher {
	private static final String[] PERMISSION_STARTCAMERA = {"android.permission.CAMERA"};
	
	static void startCameraWithPermissionCheck(BringUserSetupActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
			target.startCamera();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, 2);
		}
		
	}
	
	static void onRequestPermissionsResult(BringUserSetupActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			// Matches the code passed when asking; on denial nothing happens.
			case 2:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.startCamera();
				}
				break;
			default:
		}
	}
}
