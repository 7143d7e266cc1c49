/*
 * Maps an offers location to the request for favourite-company brochures at one fixed path, used
 * by OffersManager.getFavouriteBrochuresFromPath after fetchOffersLocation.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class FavouriteBrochuresFromPathFunction(private val manager: OffersManager, private val path: String) : Function<Optional<GeoLocation>, Single<BrochureList>> {
    override fun apply(location: Optional<GeoLocation>): Single<BrochureList> {
        // Reads offersService and the zip code at call time, so a provider change between calls is
        // picked up.
        return manager.offersService.getFavouriteBrochuresForPath(
            path,
            location,
            manager.localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty()
        )
    }
}
