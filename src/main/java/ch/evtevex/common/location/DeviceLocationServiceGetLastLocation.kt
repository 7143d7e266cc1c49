package ch.evtevex.common.location

import android.location.Location
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.toGeoLocationOptional
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Turns the device's last known location into a geo location; empty when it has no provider.
 */
object DeviceLocationServiceGetLastLocation : Function<Location, Optional<GeoLocation>> {
    override fun apply(location: Location): Optional<GeoLocation> = location.toGeoLocationOptional()
}
