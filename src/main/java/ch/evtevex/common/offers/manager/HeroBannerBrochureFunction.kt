/*
 * Maps an offers location to the hero-banner request for a fixed list of brochure identifiers,
 * used by OffersManager.getBrochureForHeroBanner.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class HeroBannerBrochureFunction(private val manager: OffersManager, private val returnIds: List<String>) : Function<Optional<GeoLocation>, Single<Optional<Brochure>>> {
    override fun apply(geoLocation: Optional<GeoLocation>): Single<Optional<Brochure>> {
        // Argument order differs from the path requests: location, zip code (empty without a local
        // store), then the identifiers.
        return manager.offersService.getBrochureForHeroBanner(
            geoLocation,
            manager.localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty(),
            returnIds
        )
    }
}
