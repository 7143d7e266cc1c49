package ch.evtevex.common.location

import android.location.Location
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * With usable location settings (GPS or network) the device's location updates are followed;
 * otherwise only the last known location is emitted, if there is one.
 */
class SettingsResolutionMapper(private val deviceLocationService: DeviceLocationService) : Function<Boolean, Observable<Location>> {

    override fun apply(locationSettingsUsable: Boolean): Observable<Location> {
        val fusedLocation = deviceLocationService.rxLocation.fusedLocation
        return if (locationSettingsUsable) {
            Flowable.create(
                fusedLocation.LocationUpdatesFlowableOnSubscribe(deviceLocationService.locationRequest),
                io.reactivex.rxjava3.core.BackpressureStrategy.LATEST
            ).toObservable()
        } else {
            Maybe.create(fusedLocation.LocationLastMaybeOnSubscribe()).toObservable()
        }
    }
}
