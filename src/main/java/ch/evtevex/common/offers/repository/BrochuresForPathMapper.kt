/*
 * Serves as an Rx mapping step. Once an optional location is known, it requests the brochures for
 * its fixed path from the offers service, passing that location together with the user's zip code.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class BrochuresForPathMapper(
	private val store: LocalOffersStore,
	private val path: String,
) : Function<Optional<GeoLocation>, Single<NetworkResult<Optional<BrochureList>>>> {
	override fun apply(location: Optional<GeoLocation>): Single<NetworkResult<Optional<BrochureList>>> =
		store.offersService.getBrochuresForPath(path, location, store.locationManager.getUserZipCode())
}
