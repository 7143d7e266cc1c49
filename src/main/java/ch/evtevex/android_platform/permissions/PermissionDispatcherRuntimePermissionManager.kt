/*
 * Registers a multiple-permission launcher on a fragment and routes the result for each permission
 * to the matching requests' callbacks, in list order. The launcher is created during construction,
 * so the manager must be built during the fragment's initialization or onCreate, as the Activity
 * Result API requires. Callers start the flow with requestPermissionLauncher.launch and the
 * permission names. The companion offers a synchronous status check that shows no dialog.
 */
package ch.evtevex.android_platform.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import timber.log.Timber

@Deprecated("in favor of RuntimePermissionManager")
public class PermissionDispatcherRuntimePermissionManager(
    fragment: Fragment,
    val permissionRequests: List<PermissionDispatcherPermissionRequest>,
) {
    /**
     * Lazy because requireActivity throws while the fragment is detached; it is resolved only on
     * the first denied result.
     */
    val activity: Lazy<Activity> = lazy { fragment.requireActivity() }
    val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissionRequests.forEach { request ->
                request.apply {
                    // Permissions missing from the result are skipped
                    val permissionGranted = permissions[permission] ?: return@forEach
                    // A request whose permission appears twice in the list gets its callbacks once
                    // per entry.
                    if (permissionGranted) {
                        Timber.i("Permission $permission granted")
                        onPermissionGranted()
                    } else {
                        val showRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(activity.value, permission)
                        Timber.i("Should show permission rationale for $permission is $showRationale")

                        // True after a denial means the user can still be asked again.
                        if (showRationale) {
                            onPermissionDenied()
                        } else {
                            Timber.i("Permission $permission denied")
                            onNeverAskAgain()
                            onPermissionDenied()
                        }
                    }
                }
            }
        }

    public companion object {
        /**
         * Returns true only when checkSelfPermission reports PERMISSION_GRANTED.
         */
        public fun isPermissionGranted(context: Context, permission: String): Boolean {
            val permissionStatus: Int = ContextCompat.checkSelfPermission(context, permission)
            Timber.i("Permission status of $permission is $permissionStatus")
            Timber.i("Permission status granted ${permissionStatus == PackageManager.PERMISSION_GRANTED}")
            return permissionStatus == PackageManager.PERMISSION_GRANTED
        }
    }
}
