package ch.evtevex.bring.location

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.ServerLocation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Sends a known location of the user to the backend; without a location nothing is sent and an
 * empty server location results.
 */
class BringLocationManagerUpdateUserLocationWithLatestLocation(
    private val locationManager: BringLocationManager,
    private val userUuid: String,
) : Function<Optional<GeoLocation>, Single<Optional<ServerLocation>>> {
    override fun apply(locationOptional: Optional<GeoLocation>): Single<Optional<ServerLocation>> {
        val location = locationOptional.orElse(null)
        return if (location != null) {
            locationManager.updateServerWithLatestGeoLocation(userUuid, location)
        } else {
            Single.just(Optional.empty())
        }
    }
}
