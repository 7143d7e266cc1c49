/*
 * Keeps the user's location on the backend in step with the device and answers location questions
 * for the rest of the app. Device fixes from BringLocationProvider pass a daily throttle and an
 * accuracy check before being sent to BringDeviceService. A successful reply is cached in the
 * shared preferences of BringLocationPreferences with a timestamp, and that timestamp drives the
 * next throttle decision. Read paths such as offersLocation, getUserZipCode and
 * getFallbackLocation try overrides or live data first, then the cached server location, then a
 * fixed fallback. Permission state combines runtime grants with flags stored in the same
 * preferences.
 */
package ch.evtevex.bring.location

import android.Manifest
import android.content.Context
import ch.evtevex.android_platform.permissions.RuntimeMultiPermissionsManager
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.bring.location.persistence.BringLocationPreferences
import ch.evtevex.bring.location.rest.service.BringDeviceService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.common.featuretoggles.toggles.BringChangeZipCodeLocationToggle
import ch.evtevex.common.location.LocationManager
import ch.evtevex.common.location.model.FallbackLocation
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.GeoLocationProvider
import ch.evtevex.common.location.model.ServerLocation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Interval
import timber.log.Timber

class BringLocationManager @Inject constructor(
    private val context: Context,
    private val deviceService: BringDeviceService,
    val locationPreferences: BringLocationPreferences,
    val locationProvider: BringLocationProvider,
    private val fallbackLocation: FallbackLocation,
    private val changeZipCodePreferences: ChangeZipCodePreferences,
    private val changeZipCodeLocationToggle: BringChangeZipCodeLocationToggle,
) : LocationManager {

    /**
     * Only completed in this class, never given an item. A PublishSubject completes once, so later
     * onComplete calls have no effect, and late subscribers receive just the completion.
     */
    val completeSubject: PublishSubject<Boolean> =
        PublishSubject.create()

    /**
     * Read from the provider on every access, with nothing cached here.
     */
    override val currentDeviceLocation: Optional<GeoLocation>
        get() = locationProvider.currentDeviceLocation

    /**
     * The user's country as ISO code, upper case.
     */
    val country: String
        get() = locationProvider.country

    /**
     * Each emitted item is only a trigger. The update reads the provider's current location rather
     * than the emitted value. The caller owns the returned Disposable and must dispose it to stop
     * listening.
     */
    fun updateUserLocationWhenAccurateOrAtBestPossibleMoment(
        userUuid: String,
        locationUpdates: Observable<Optional<GeoLocation>>
    ): Disposable {
        // An error anywhere in this chain reaches the error handler and ends the subscription, so
        // no further updates are attempted after it.
        return locationUpdates
            .filter { locationOpt ->
                val lastUpdate = locationPreferences.sharedPreferences.getLong("last-location-manager-timestamp", 0L)
                val now = System.currentTimeMillis()
                // If the stored time lies in the future (for example, after a clock change), the
                // value -1 counts as inside the window. Updates then stay blocked until the clock
                // passes the stored time and a further 86400 seconds elapse.
                val secondsSinceLastUpdate =
                    if (lastUpdate > now) -1L else Interval(lastUpdate, now).toDuration().standardSeconds
                // the server is updated at most once a day (86400 seconds)
                val coolOffPeriodExpired = !(secondsSinceLastUpdate <= 86400L && lastUpdate != 0L)
                // With permission, a fix must be present with accuracy above 0 and at most 100.
                // For example, 150 or 0.0 is rejected. Without permission, every item passes
                // whatever it contains.
                val locationUsable = if (locationProvider.hasLocationPermission()) {
                    val location = locationOpt.orElse(null)
                    Timber.d("Updating with location $location. cool off period expired: $coolOffPeriodExpired")
                    location != null && location.accuracy > 0.0 && location.accuracy <= 100.0
                } else {
                    Timber.d("Updating without location, ip lookup required. cool off period expired: $coolOffPeriodExpired")
                    true
                }
                coolOffPeriodExpired && locationUsable
            }
            .flatMapSingle { updateUserLocationWithLatestLocation(userUuid) }
            .doOnNext {
                Timber.d("Updated location in backend : $it")
                // Runs after each successful update, even one that returned an empty Optional, but
                // only the first call completes the subject.
                completeSubject.onComplete()
            }
            .subscribe(
                { Timber.d("Updated user location on start") },
                { Timber.e(it, "Could not update user location on start") }
            )
    }

    fun updateUserLocationWithLatestLocation(userUuid: String): Single<Optional<ServerLocation>> {
        // fromCallable defers the read until subscription, so each subscription sees the location
        // current at that moment.
        return Single.fromCallable { locationProvider.currentDeviceLocation }
            .flatMap {
                val location = it.orElse(null)
                if (location != null) {
                    updateServerWithLatestGeoLocation(userUuid, location)
                } else {
                    // With no device fix there is no network call and the result is simply empty.
                    Single.just(Optional.empty())
                }
            }
    }

    /**
     * Failures reported as NetworkResult values do not become Single errors: they are logged and
     * mapped to an empty Optional. Only errors emitted by the service Single itself propagate.
     */
    internal fun updateServerWithLatestGeoLocation(
        userUuid: String,
        geoLocation: GeoLocation
    ): Single<Optional<ServerLocation>> {
        Timber.i("Update server with latest geo location called $userUuid Location: ${geoLocation.toString()} Country: ${locationProvider.country}")
        return deviceService.updateUserLocation(
            userUuid,
            locationProvider.country,
            geoLocation.latitude,
            geoLocation.longitude,
            geoLocation.accuracy
        )
            .doOnSuccess {
                // when takes the first matching branch, so an HttpError result is handled by the
                // second branch and never reaches the generic Failure branch.
                when (it) {
                    is NetworkResult.Success -> {
                        // The cool-off timestamp is written only when the server returned a
                        // location. A success with empty data leaves the throttle unchanged, so
                        // the next qualifying fix retries.
                        if (it.data.isPresent) {
                            locationPreferences.sharedPreferences.edit()
                                .putLong("last-location-manager-timestamp", System.currentTimeMillis())
                                .apply()
                            val serverLocationJson = locationPreferences.moshiAdapter.toJson(it.data.get())
                            locationPreferences.sharedPreferences.edit()
                                .putString("last-geo-lookup", serverLocationJson)
                                .apply()
                        }
                        Timber.d("Could update user location on backend")
                    }
                    is NetworkResult.Failure.HttpError<*> -> {
                        Timber.d("no location found for user")
                    }
                    is NetworkResult.Failure -> {
                        Timber.e("${it.message} : an error occurred while updating http status")
                    }
                }
            }
            .map {
                if (it is NetworkResult.Success) it.data else Optional.empty()
            }
    }

    /**
     * Lookup order: cached server location with no network call, then the location stored on the
     * server for this user, then a fresh geo lookup. Each server result found is cached with the
     * current time before it is converted.
     */
    override fun getFallbackLocation(userIdentifier: String): Single<Optional<GeoLocation>> {
        return if (locationPreferences.lastServerLocation == null) {
            deviceService.getUserLocation(userIdentifier)
                .doOnSuccess { result ->
                    result.orElse(null)?.let {
                        locationPreferences.updateLastServerLocation(it, DateTime.now())
                    }
                }
                .flatMap { result ->
                    if (result.isPresent) {
                        Single.just(Optional.of(result.get().toGeoLocation()))
                    } else {
                        deviceService.performFreshGeoLookup()
                            .doOnSuccess { geoLookupResult ->
                                geoLookupResult.orElse(null)?.let {
                                    locationPreferences.updateLastServerLocation(
                                        it,
                                        DateTime.now()
                                    )
                                }
                            }.map {
                                it.map { location -> location.toGeoLocation() }
                            }
                    }
                }
        } else {
            Single.just(Optional.of(locationPreferences.lastServerLocation!!.toGeoLocation()))
        }
    }

    /**
     * Coarse or fine location is enough to count as granted. Branches are checked in order, so a
     * grant wins over any stored denial flag. If both denial flags are set, DENIED_NEVER_ASK_AGAIN
     * is returned.
     */
    fun getLocationPermissionState(): LocationPermissionState {
        val permissionGranted = listOf(
            RuntimeMultiPermissionsManager.isPermissionGranted(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            RuntimeMultiPermissionsManager.isPermissionGranted(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ).any { it }
        val deniedPermission =
            locationPreferences.sharedPreferences.getBoolean("user_denied_location_permission", false)
        val deniedPermissionNeverAskAgain =
            locationPreferences.sharedPreferences.getBoolean("user_denied_never_ask_again_location_permission", false)
        val deferredPermission =
            locationPreferences.sharedPreferences.getBoolean("user_deferred_location_permission", false)
        return when {
            permissionGranted -> // User allowed permission
                LocationPermissionState.GRANTED
            deniedPermissionNeverAskAgain -> // User chose "Never ask again"
                LocationPermissionState.DENIED_NEVER_ASK_AGAIN
            deniedPermission -> // User denied permission
                LocationPermissionState.DENIED
            deferredPermission -> // We deferred asking the user for permission
                LocationPermissionState.DEFERRED
            else -> // permission has never been asked
                LocationPermissionState.NOT_GIVEN
        }
    }

    override val offersLocation: Optional<GeoLocation>
        get() {
            // The override coordinates are stored as strings. A missing or non-numeric value
            // becomes null, which disables the override.
            val overwriteLatitude =
                changeZipCodePreferences.preferences.readStringPreference("overwritten-latitude", null)
                    ?.toDoubleOrNull()
            val overwriteLongitude =
                changeZipCodePreferences.preferences.readStringPreference("overwritten-longitude", null)
                    ?.toDoubleOrNull()

            // The override is used only when the toggle payload flag is on, the user changed the
            // zip code and both coordinates parsed.
            return if (changeZipCodeLocationToggle.getBooleanPayloadValue(
                    "isOffersLocationOverrideFeatureEnabled",
                    false
                ) && changeZipCodePreferences.hasUserChangedZipCode && overwriteLatitude != null && overwriteLongitude != null
            ) {
                Optional.of(
                    GeoLocation(
                        overwriteLatitude,
                        overwriteLongitude,
                        provider = GeoLocationProvider.USER_INPUT
                    )
                )
            } else {
                // Without an override, the live device fix comes first, then the cached server
                // location.
                val deviceLocation: Optional<GeoLocation> = locationProvider.currentDeviceLocation
                if (deviceLocation.isPresent) {
                    deviceLocation
                } else if (locationPreferences.lastServerLocation != null) {
                    Optional.of(locationPreferences.lastServerLocation!!.toGeoLocation())
                } else {
                    // Last resort, so this getter always returns a present Optional.
                    Optional.of(
                        GeoLocation(
                            fallbackLocation.latitude,
                            fallbackLocation.longitude, 0.0, 0.0, GeoLocationProvider.FALLBACK
                        )
                    )
                }
            }
        }

    /**
     * Order: a non-blank mock zip code, then the overwritten zip code, then the cached server
     * postal code, otherwise empty. For example, an overwritten "8000" with hasUserChangedZipCode
     * false is skipped in favour of the server value.
     */
    override fun getUserZipCode(): Optional<String> {
        val mockZipCode = Optional.ofNullable(
            locationProvider.mockZipCode
        ).filter { zipCode -> zipCode.isNotBlank() }

        return mockZipCode.or {
            // A null overwritten value becomes blank so that the next filter drops it.
            Optional.ofNullable(changeZipCodePreferences.overwrittenZipCode ?: "")
                .filter { it.isNotBlank() }
                .filter { changeZipCodePreferences.hasUserChangedZipCode }
                .or { Optional.ofNullable(locationPreferences.lastServerLocation?.postalCode) }
        }
    }

    /**
     * Written as two separate edits. A null argument removes that key, as SharedPreferences.Editor
     * treats a null string like remove.
     */
    fun updateUserLocale(language: String?, country: String?) {
        locationPreferences.sharedPreferences.edit()
            .putString("pref_user_user_locale_language", language)
            .apply()
        locationPreferences.sharedPreferences.edit()
            .putString("pref_user_user_locale_country", country)
            .apply()
    }

    /**
     * No method in this class clears this flag, but a later grant still takes precedence in
     * getLocationPermissionState.
     */
    fun userHasDeniedLocationPermission() {
        locationPreferences.sharedPreferences.edit()
            .putBoolean("user_denied_location_permission", true)
            .apply()
    }

    /**
     * Starts following the device location (a running tracking is replaced).
     */
    fun startLocationTracking() {
        locationProvider.startLocationTracking()
    }

    /**
     * Stops following the device location; nothing happens when no tracking runs.
     */
    fun stopLocationTracking() {
        // The reference is not cleared, but disposing an already disposed subscription again has
        // no effect.
        locationProvider.locationDisposable?.dispose()
    }
}
