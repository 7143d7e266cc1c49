package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Maps a location to a companies request for the path. The zip code is empty when no store exists.
 */
class CompaniesForPathFunction(private val manager: OffersManager, private val path: String) : Function<Optional<GeoLocation>, Any> {
    override fun apply(geoLocation: Optional<GeoLocation>): Any {
        return manager.offersService.getCompaniesForPath(
            path,
            geoLocation,
            manager.localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty()
        )
    }
}
