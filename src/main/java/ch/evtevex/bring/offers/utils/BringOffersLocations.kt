package ch.evtevex.bring.offers.utils

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.location.model.BringServerLocation
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.ServerLocation

/**
 * The offers partner services work on BringGeoLocation; the location manager hands out
 * GeoLocation. The provider keeps its name, e.g. DEVICE.
 */
internal fun GeoLocation.toBringGeoLocation() = BringGeoLocation(latitude, longitude, altitude, accuracy, provider.name)

/**
 * The backend's location of the device as the offers partner services read it.
 */
internal fun ServerLocation.toBringServerLocation() = BringServerLocation(latitude, longitude, accuracy, provider, postalCode)
