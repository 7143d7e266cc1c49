/*
 * Pairs an RxLocation built from the context with one shared LocationRequest at balanced power
 * accuracy, which LocationProvider uses for its settings check.
 */
package ch.evtevex.common.location

import android.content.Context

import ch.evtevex.common.location.rx.RxLocation

import com.google.android.gms.location.LocationRequest

import org.joda.time.Minutes
import org.joda.time.Seconds

class DeviceLocationService(context: Context) {

	companion object {
		/**
		 * 30 seconds gives 30000 ms and 2 minutes gives 120000 ms, so updates are requested every
		 * two minutes but may arrive as often as every 30 seconds.
		 */
		val LOCATION_FASTEST_INTERVAL = Seconds.seconds(30).toStandardDuration().millis
		val LOCATION_INTERVAL = Minutes.minutes(2).toStandardDuration().millis
	}

	val rxLocation = RxLocation(context)

	val locationRequest: LocationRequest = LocationRequest.create()
			.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
			.setFastestInterval(LOCATION_FASTEST_INTERVAL)
			.setInterval(LOCATION_INTERVAL)

}
