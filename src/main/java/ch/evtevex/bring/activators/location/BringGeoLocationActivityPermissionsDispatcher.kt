package ch.evtevex.bring.activators.location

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
