/*
 * Sends the current device location's latitude, longitude, altitude and accuracy as decimal-string
 * headers. When no location is present, all four headers are left out together.
 */
package ch.evtevex.bring.location.rest.headers

import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import javax.inject.Inject

internal class BringLocationHeaderProvider @Inject constructor(private val locationManager: BringLocationManager) : HeaderProvider {

	override fun provideHeaders(): Map<String, String> {
		return locationManager.currentDeviceLocation.map { location ->
			mapOf(
				"X-BRING-LATITUDE" to location.latitude.toString(),
				"X-BRING-LONGITUDE" to location.longitude.toString(),
				"X-BRING-ALTITUDE" to location.altitude.toString(),
				"X-BRING-ACCURACY" to location.accuracy.toString()
			)
		}.orElse(emptyMap())
	}
}
