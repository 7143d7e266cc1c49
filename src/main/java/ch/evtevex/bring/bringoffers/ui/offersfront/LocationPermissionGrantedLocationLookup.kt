/*
 * Resolves a location once location permission is granted and hands it to
 * BringLocationManagerUpdateUserLocationWithLatestLocation, built from the location manager and
 * user identifier; that step's Single is returned. A mocked geolocation, when present, wins;
 * otherwise the device's last fused location is requested. Errors and empty results become an
 * empty Optional, so the update step receives a value even when the lookup fails.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.location.BringLocationManagerUpdateUserLocationWithLatestLocation
import ch.evtevex.common.location.DeviceLocationServiceGetLastLocation
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ch.evtevex.common.location.model.ServerLocation
import java.util.Optional
import java.util.concurrent.TimeUnit

class LocationPermissionGrantedLocationLookup(private val interactor: BringOffersFrontInteractor) :
    Function<Boolean, Single<Optional<ServerLocation>>> {

    override fun apply(ignored: Boolean): Single<Optional<ServerLocation>> {
        val locationManager = interactor.locationManager
        val userIdentifier = interactor.userSettings.userIdentifier
        val locationProvider = locationManager.locationProvider
        val mockedGeoLocation = locationProvider.mockedGeoLocation
        val location =
            if (mockedGeoLocation.isPresent) {
                // The mocked Optional is emitted as-is, skipping the device lookup and its
                // timeout.
                Maybe.just(mockedGeoLocation)
            } else {
                val fusedLocation = locationProvider.deviceLocationService.rxLocation.fusedLocation
                // Waits at most 500 ms for the last fused location; a timeout signals an error,
                // which the fallback below turns into an empty Optional.
                Maybe.create(fusedLocation.LocationLastMaybeOnSubscribe())
                    .timeout(500, TimeUnit.MILLISECONDS)
                    .map(DeviceLocationServiceGetLastLocation)
            }
        // A failed or missing location falls back to an empty one
        return location
            .onErrorReturnItem(Optional.empty())
            .defaultIfEmpty(Optional.empty())
            .flatMap(BringLocationManagerUpdateUserLocationWithLatestLocation(locationManager, userIdentifier))
    }
}
