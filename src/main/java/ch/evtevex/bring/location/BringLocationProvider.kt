/*
 * Supplies the country code and current location to the shared LocationProvider base by layering
 * several sources in priority order. Country falls back through a mock value, a stored user
 * preference, the SIM, the system locale and a fixed default. The location getter prefers a mocked
 * location, then a coordinate the user entered when changing the zip code (if a feature toggle
 * allows it), then whatever was last assigned. Assigning currentDeviceLocation only replaces that
 * last fallback, so mocks and overrides still win on later reads.
 */
package ch.evtevex.bring.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.LocaleList
import android.telephony.TelephonyManager
import ch.evtevex.android_platform.permissions.RuntimeMultiPermissionsManager
import ch.evtevex.bring.location.persistence.BringLocationPreferences
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.common.featuretoggles.toggles.BringChangeZipCodeLocationToggle
import ch.evtevex.common.location.DeviceLocationService
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.GeoLocationProvider
import dagger.Lazy
import timber.log.Timber
import java.util.Locale
import java.util.Optional

class BringLocationProvider(
  val context: Context,
  mockCountry: String?,
  mockLocation: Location?,
  val mockZipCode: String?,
  val changeZipCodePreferences: ChangeZipCodePreferences,
  val changeZipCodeLocationToggleProvider: Lazy<BringChangeZipCodeLocationToggle>,
) : LocationProvider(DeviceLocationService(context), mockCountry, mockLocation) {
  val preferences = BringLocationPreferences(context)

  var deviceLocation: Optional<GeoLocation> = Optional.empty()

  /**
   * Each source is used only when the previous one is blank, with "US" as the last resort, and the
   * result is uppercased with the English locale, so a SIM code "ch" becomes "CH".
   */
  override val country: String
    get() = (
    mockCountry.orDefaultIfBlank(preferences.sharedPreferences.getString("pref_user_user_locale_country", null))
      .orDefaultIfBlank(countryFromSIM)
      .orDefaultIfBlank((LocaleList.getDefault().get(0) ?: Locale.getDefault()).country)
      .orDefaultIfBlank("US")
    )
    .uppercase(Locale.ENGLISH)

  override var currentDeviceLocation: Optional<GeoLocation>
    get() {
      val mocked = mockedGeoLocation
      if (mocked.isPresent) {
        return mocked
      }

      // The override needs both a user zip-code change and the toggle payload flag, which is
      // treated as false when missing.
      val overwrittenLocation = when {
        !changeZipCodePreferences.hasUserChangedZipCode -> Optional.empty<GeoLocation>()
        !changeZipCodeLocationToggleProvider.get()
          .getBooleanPayloadValue("isOffersLocationOverrideFeatureEnabled", false) -> Optional.empty<GeoLocation>()
        else                                                                       -> with(changeZipCodePreferences.preferences) {
          // Both stored coordinates must parse as doubles; for example, "47.3" with "abc" yields
          // an empty override rather than a half-filled location.
          val latitude = readStringPreference("overwritten-latitude", null)?.toDoubleOrNull()
          val longitude = readStringPreference("overwritten-longitude", null)?.toDoubleOrNull()
          if (latitude != null && longitude != null) {
            Optional.of(GeoLocation(latitude, longitude, 0.0, 0.0, GeoLocationProvider.USER_INPUT))
          } else {
            Optional.empty()
          }
        }
      }

      // Without a usable override, the value most recently set through the setter is returned,
      // which starts out empty.
      return if (overwrittenLocation.isPresent) overwrittenLocation else deviceLocation
    }
    set(value) {
      // Only the backing field changes here, so a mocked or overridden location still takes
      // precedence on the next read.
      deviceLocation = value
    }

  /**
   * Returns the SIM ISO code as the platform reports it, which is often lowercase. It is null when
   * no TelephonyManager is available, and a blank code is returned unchanged with only the log
   * message differing.
   */
  val countryFromSIM: String?
    get() {
      val telephonyManager = context.getSystemService(TelephonyManager::class.java)
      val telephoneCountryIso = telephonyManager?.simCountryIso
      if (telephoneCountryIso.isNotNullOrBlank()) {
        Timber.i("got country \"$telephoneCountryIso\" from sim")
        return telephoneCountryIso
      }
      Timber.i("no country found from sim")
      return telephoneCountryIso
    }

  /**
   * Either coarse or fine location permission is enough to count as granted.
   */
  override fun hasLocationPermission(): Boolean {
    val shouldUseGPS = listOf(
      RuntimeMultiPermissionsManager.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION),
      RuntimeMultiPermissionsManager.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION),
    )
      .any { it }
    Timber.i("checking location permission: $shouldUseGPS")
    return shouldUseGPS
  }
}
