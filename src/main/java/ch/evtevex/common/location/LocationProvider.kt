/*
 * Turns device location into a stream of optional GeoLocations, leaving the permission check, the
 * country and storage of the latest location to subclasses. observeLocationChanges chooses an
 * empty value, the mock, or a settings check followed by live updates. startLocationTracking
 * subscribes to it and keeps the Disposable.
 */
package ch.evtevex.common.location

import android.location.Location

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.toGeoLocationOptional

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Optional

import timber.log.Timber

abstract class LocationProvider(
		val deviceLocationService: DeviceLocationService,
		val mockCountry: String?,
		mockLocation: Location?
) {

	/**
	 * When a mock Location is given, it replaces device tracking entirely as long as permission is
	 * held.
	 */
	val mockedGeoLocation: Optional<GeoLocation> = mockLocation?.toGeoLocationOptional() ?: Optional.empty()
	var locationDisposable: Disposable? = null

	abstract fun hasLocationPermission(): Boolean

	abstract val country: String
	abstract var currentDeviceLocation: Optional<GeoLocation>


	/**
	 * Failures in the settings check or in the updates become one Optional.empty() followed by
	 * completion. Without permission, a single empty value is emitted and currentDeviceLocation is
	 * left unchanged.
	 */
	fun observeLocationChanges(): Observable<Optional<GeoLocation>> {

		return when {
			hasLocationPermission() -> {
				when {
					mockedGeoLocation.isPresent -> Observable.just(mockedGeoLocation)
					else -> {
						// check the device location settings before listening for updates
						val locationSettings = deviceLocationService.rxLocation.locationSettings
						val locationSettingsRequest = locationSettings.locationSettingsRequestBuilder
								.addLocationRequest(deviceLocationService.locationRequest)
								.build()
						// A null result or null states counts as false. For example, GPS off with
						// network location usable gives true.
						Single.create(locationSettings.SettingsCheckSingleOnSubscribe(locationSettingsRequest))
								.map { locationSettingsResult ->
									val locationSettingsStatus = locationSettingsResult?.locationSettingsStates
													?.let { it.isGpsUsable || it.isNetworkLocationUsable }
											?: false

									Timber.d("location settings: %s", locationSettingsStatus)
									locationSettingsStatus
								}
								.doOnError(LocationChangesErrorHandler)
								.flatMapObservable(SettingsResolutionMapper(deviceLocationService = deviceLocationService))
								.map { it.toGeoLocationOptional() }
								.onErrorReturnItem(Optional.empty())
					}
				}
						.onErrorReturnItem(Optional.empty())
						.doOnNext { locationOptional: Optional<GeoLocation> -> currentDeviceLocation = locationOptional }
			}
			else -> Observable.just(Optional.empty())
		}
	}

	fun startLocationTracking() {
		// Disposing first keeps repeated calls from stacking subscriptions; only the newest
		// subscription stays referenced.
		locationDisposable?.dispose()
		Timber.i("start location tracking")

		locationDisposable = observeLocationChanges()
				.subscribe({
					if (it.isPresent) {
						val (latitude, longitude, altitude, accuracy, provider) = it.get()
						Timber.d("got new location: $latitude, $longitude, $altitude, $accuracy, $provider")
					}
				}, LocationTrackingErrorHandler, LocationTrackingAction)
	}
}
