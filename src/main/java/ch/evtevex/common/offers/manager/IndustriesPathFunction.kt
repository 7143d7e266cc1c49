/*
 * Maps an offers location to the request for one brochure list per industry at a fixed path; it
 * returns an Observable, so OffersManager converts the location Single before flat-mapping.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class IndustriesPathFunction(private val manager: OffersManager, private val path: String) : Function<Optional<GeoLocation>, Observable<List<BrochureList>>> {
    override fun apply(offersLocation: Optional<GeoLocation>): Observable<List<BrochureList>> {
        // Without a local offers store the zip code sent is an empty Optional.
        return manager.offersService
            .getIndustriesForPath(
                path,
                offersLocation,
                manager.localOffersStore
                    ?.locationManager?.getUserZipCode() ?: Optional.empty()
            )
    }
}
