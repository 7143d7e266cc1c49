package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Maps a location to an industries request for the path. The zip code is empty when no store
 * exists.
 */
class IndustriesPathFunction(private val manager: OffersManager, private val path: String) : Function<Optional<GeoLocation>, Any> {
    override fun apply(offersLocation: Optional<GeoLocation>): Any {
        return manager.offersService
            .getIndustriesForPath(
                path,
                offersLocation,
                manager.localOffersStore
                    ?.locationManager?.getUserZipCode() ?: Optional.empty()
            )
    }
}
