/*
 * Reports whether offers can be toggled: true only when the country is exactly AT, CH, DE or FR.
 */
package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.common.location.LocationProvider

class ToggleOffersEnabledProvider(val locationManager: LocationProvider) : () -> Boolean {

	override fun invoke() = when (locationManager.country) {
		"AT", "CH", "DE", "FR" -> true
		else -> false
	}
}
