/*
 * Lists the single fine-location permission that BringRequestLocationPermissionActivity checks and
 * requests.
 */
package ch.evtevex.bring.activators.location

import android.Manifest

object BringRequestLocationPermissionActivityPermissionsDispatcher {
    @JvmField
    val PERMISSION_STARTLOCATION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}
