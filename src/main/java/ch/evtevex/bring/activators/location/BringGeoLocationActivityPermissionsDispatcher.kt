package ch.evtevex.bring.activators.location

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils
import android.Manifest

/**
 * Fine location is the only permission in this set.
 */
object BringGeoLocationActivityPermissionsDispatcher {
    @JvmField
    val PERMISSION_STARTLOCATION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}

/**
 * Starts the location at once when the permission is held, otherwise asks for it; the answer
 * comes back in onRequestPermissionsResult under REQUEST_ACCESS_FINE_LOCATION.
 */
fun BringGeoLocationActivity.startLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *BringGeoLocationActivityPermissionsDispatcher.PERMISSION_STARTLOCATION)) {
        startLocation()
    } else {
        ActivityCompat.requestPermissions(
            this,
            BringGeoLocationActivityPermissionsDispatcher.PERMISSION_STARTLOCATION,
            BringGeoLocationActivity.REQUEST_ACCESS_FINE_LOCATION
        )
    }
}
