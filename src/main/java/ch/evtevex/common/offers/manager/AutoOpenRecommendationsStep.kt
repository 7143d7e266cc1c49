/*
 * Builds the recommendation request that OffersManager runs for each resolved offers location
 * after a configuration sync; AutoOpenRecommendationsResultConsumer then stores what it emits.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Requests the brochures the viewer may open on its own for the given location.
 */
class AutoOpenRecommendationsStep(private val manager: OffersManager) : Function<Optional<GeoLocation>, Observable<NetworkResult<Optional<BrochureList>>>> {
    /**
     * The user's zip code goes along with the location; while no local offers store exists, an
     * empty Optional is sent as zip code instead.
     */
    override fun apply(location: Optional<GeoLocation>): Observable<NetworkResult<Optional<BrochureList>>> =
        manager.offersService.getRecommendedBrochures(
            location,
            manager.localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty()
        )
}
