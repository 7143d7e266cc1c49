/*
 * Reports and stores the user's location and location-permission choices. The permission state
 * comes from the system permission check first, then from flags that the userHasDenied methods
 * write to locationPreferences.sharedPreferences. updateUserLocationWithLatestLocation picks a
 * location and hands it to updateLocationWithLatestGeoLocation. That method sends the location to
 * deviceService and saves the server's answer. Every failure or missing location ends as an empty
 * Optional, not an error.
 */
package ch.evtevex.bring.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.content.ContextCompat
import androidx.core.content.edit

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.location.model.BringServerLocation
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.bring.location.persistence.BringLocationPreferences
import ch.evtevex.bring.location.rest.service.BringDeviceService
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import timber.log.Timber

import java.util.Optional
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BringUserLocationManager @Inject constructor(
  val context: Context,
  val deviceService: BringDeviceService,
  val locationPreferences: BringLocationPreferences,
  val locationManager: BringLocationManager
) {

  val completeSubject: PublishSubject<Boolean> = PublishSubject.create()

  /**
   * Read fresh on every access. A granted system permission wins over any stored flag. After that
   * the flags are checked in a fixed order. For example, if both the never-ask-again and denied
   * flags are true, the result is DENIED_NEVER_ASK_AGAIN.
   */
  val locationPermissionState: LocationPermissionState
    get() {
      val hasNoPermissions = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
      return when {
        hasNoPermissions.not() -> LocationPermissionState.GRANTED
        locationPreferences.sharedPreferences.getBoolean("user_denied_never_ask_again_location_permission", false) -> LocationPermissionState.DENIED_NEVER_ASK_AGAIN
        locationPreferences.sharedPreferences.getBoolean("user_denied_location_permission", false) -> LocationPermissionState.DENIED
        locationPreferences.sharedPreferences.getBoolean("user_deferred_location_permission", false) -> LocationPermissionState.DEFERRED
        else -> LocationPermissionState.NOT_GIVEN
      }
    }

  /**
   * Passing a null version to putString removes the key from SharedPreferences.
   */
  fun updateLastVersionThatUpdatedLocaleOnServer(version: String?) {
    locationPreferences.sharedPreferences
      .edit { putString("last_version_location_updated", version) }
  }

  /**
   * Only latitude, longitude and accuracy are sent, together with locationManager.country;
   * altitude and provider are not. Only a Success result emits its data. Every Failure result maps
   * to an empty Optional.
   */
  fun updateLocationWithLatestGeoLocation(userUuid: String, location: BringGeoLocation): Single<Optional<BringServerLocation>> {
    return deviceService.updateUserLocation(
      userUuid,
      locationManager.country,
      location.latitude,
      location.longitude,
      location.accuracy
    )
      .doOnSuccess { networkResult ->
        when (networkResult) {
          is NetworkResult.Success -> {
            // The timestamp and server location are saved together, and only when the server
            // returned a location. A Success with empty data leaves the earlier values in place.
            if (networkResult.data.isPresent) {
              locationPreferences.lastUserLocationRequestTimestamp = System.currentTimeMillis()
              locationPreferences.lastServerLocation = networkResult.data.get()
            }
            Timber.d("Could update user location on backend")
          }
          is NetworkResult.Failure.HttpError<*> -> Timber.d("no location found for user")
          is NetworkResult.Failure -> Timber.e("${networkResult.message} : an error occurred while updating http status")
        }
      }
      .map { networkResult ->
        if (networkResult is NetworkResult.Success) {
          networkResult.data
        } else {
          Optional.empty()
        }
      }
  }

  /**
   * Each edit block applies on its own, so the language and country are written as two separate
   * changes.
   */
  fun updateUserLocale(currentLanguage: String?, currentCountry: String?) {
    locationPreferences.sharedPreferences
      .edit { putString("pref_user_user_locale_language", currentLanguage) }
    locationPreferences.sharedPreferences
      .edit { putString("pref_user_user_locale_country", currentCountry) }
  }

  /**
   * When a mock location is set, it replaces the device lookup. Otherwise the last fused location
   * is used, and it must arrive within 500 ms or the lookup fails.
   */
  fun updateUserLocationWithLatestLocation(userUuid: String): Single<Optional<BringServerLocation>> {
    val locationObservable: Maybe<Location> = locationManager.mockLocation
      ?.let {
        return@let Maybe.just(it)
      }
      ?: run {
        locationManager
          .rxLocation
          .fusedLocation
          .lastLocation()
          .timeout(500, TimeUnit.MILLISECONDS)
      }

    // A timeout, a conversion error or a missing last location each become an empty Optional. In
    // that case no server call is made and the result is a Single of empty.
    return locationObservable
      .map { with(locationManager) { it.toGeoLocationOptional() } }
      .onErrorReturnItem(Optional.empty())
      .defaultIfEmpty(Optional.empty())
      .flatMap { geoLocationOptional ->
        val lastKnownLocation = geoLocationOptional.orElse(null)
        when {
          lastKnownLocation != null -> updateLocationWithLatestGeoLocation(userUuid, lastKnownLocation)
          else -> Single.just(Optional.empty())
        }
      }
  }

  /**
   * The getter reports DENIED from this flag unless the permission is granted or the
   * never-ask-again flag is also set.
   */
  fun userHasDeniedLocationPermission() {
    locationPreferences.sharedPreferences
      .edit { putBoolean("user_denied_location_permission", true) }
  }

  /**
   * Takes priority over the plain denied flag in locationPermissionState.
   */
  fun userHasDeniedNeverAskAgainLocationPermission() {
    locationPreferences.sharedPreferences
      .edit { putBoolean("user_denied_never_ask_again_location_permission", true) }
  }

  /**
   * Writes a key that locationPermissionState does not read; that getter asks the system for the
   * grant.
   */
  fun userHasGrantedLocation() {
    locationPreferences.sharedPreferences
      .edit { putBoolean("user_granted_location_permission", true) }
  }
}
