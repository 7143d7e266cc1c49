/*
 * Turns an optional device location into a "latitude,longitude" query value, or returns null when
 * no location is present.
 */
package ch.evtevex.bring.offers.utils

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.utils.extensions.Optional

fun getOfferistaGeoQueryParameter(currentLocation: Optional<BringGeoLocation>): String? {
    return if (currentLocation.isPresent()) {
        val location = currentLocation.get()
        "${location.latitude},${location.longitude}"
    } else null
}
