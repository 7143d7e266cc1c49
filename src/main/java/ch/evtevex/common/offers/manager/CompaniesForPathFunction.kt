/*
 * Maps an offers location to the request for the companies listed at one fixed path;
 * OffersManager.getCompaniesForPath flat-maps fetchOffersLocation through it.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.OffersCompany
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class CompaniesForPathFunction(private val manager: OffersManager, private val path: String) : Function<Optional<GeoLocation>, Single<NetworkResult<List<OffersCompany>>>> {
    override fun apply(geoLocation: Optional<GeoLocation>): Single<NetworkResult<List<OffersCompany>>> {
        // The zip code falls back to an empty Optional while no local offers store exists, so the
        // service is still called with the location alone.
        return manager.offersService.getCompaniesForPath(
            path,
            geoLocation,
            manager.localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty()
        )
    }
}
