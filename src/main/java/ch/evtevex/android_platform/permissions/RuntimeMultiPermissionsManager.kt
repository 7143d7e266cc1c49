/*
 * Checks through ContextCompat whether one permission is currently granted to the given context,
 * logging both the raw check result and the derived boolean.
 */
package ch.evtevex.android_platform.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import timber.log.Timber

class RuntimeMultiPermissionsManager {

	companion object {

		@JvmStatic
		fun isPermissionGranted(context: Context, permission: String): Boolean {
			val permissionCheckResult = ContextCompat.checkSelfPermission(context, permission)
			Timber.i("Permission status of $permission is $permissionCheckResult")

			// Any result other than PERMISSION_GRANTED, including PERMISSION_DENIED, yields false.
			val isPermissionGranted = permissionCheckResult == PackageManager.PERMISSION_GRANTED
			Timber.i("Permission status granted $isPermissionGranted")

			return isPermissionGranted
		}
	}
}
