/*
 * Adds the device's latitude, longitude, altitude and accuracy as request headers when a current
 * location is known, and no headers otherwise.
 */
package ch.evtevex.common.location.rest.headers

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.location.LocationProvider
import javax.inject.Inject

/**
 * Provides the `X-BRING-LATITUDE` `X-BRING-LONGITUDE` `X-BRING-ACCURACY` `X-BRING-ALTITUDE` header values
 */
class LocationHeaderProvider @Inject constructor(private val locationManager: LocationProvider) : HeaderProvider {

    override fun provideHeaders(): Map<String, String> {
        val currentLocation = locationManager.currentDeviceLocation
        // currentDeviceLocation is read only once, so all four values come from the same location.
        if (currentLocation.isPresent) {
            val location = currentLocation.get()
            val lat = location.latitude.toString()
            val lng = location.longitude.toString()
            val alt = location.altitude.toString()
            val acc = location.accuracy.toString()
            return mapOf(
                "X-BRING-LATITUDE" to lat,
                "X-BRING-LONGITUDE" to lng,
                "X-BRING-ALTITUDE" to alt,
                "X-BRING-ACCURACY" to acc
            )
        }
        // An empty map rather than placeholder values, so without a location the caller gets no
        // location headers at all.
        return emptyMap()
    }
}
