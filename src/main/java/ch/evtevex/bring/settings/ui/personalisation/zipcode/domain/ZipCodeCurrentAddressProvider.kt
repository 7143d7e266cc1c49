/*
 * Finds the user's address by reverse-geocoding a device location, and maps country codes and
 * labels in both directions. resolveCurrentAddress picks the offers location or the fallback
 * location, geocodes it on the io scheduler and turns a missing location or a failed lookup into
 * AddressInfo.EMPTY. resolveCountryLabel and resolveCountryCodeFromLabel both use the localized
 * chooser strings for DE, AT and CH, so those labels map back to their codes. buildAddressString
 * composes the display text from the parts.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.domain

import android.content.Context
import android.location.Geocoder

import ch.evtevex.bring.R
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.model.GeoLocation

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale
import java.util.Optional

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Resolves the user's current address (zip, city, country):
 * from the offers location if available, otherwise from the fallback location.
 */
@Singleton
class ZipCodeCurrentAddressProvider @Inject constructor(
	val context: Context,
	val changeZipCodePreferences: ChangeZipCodePreferences,
	val locationManager: BringLocationManager,
	val userSettings: UserSettings,
) {

	/** Resolved address components; any of them may be null if resolution failed. */
	data class AddressInfo(val zip: String?, val city: String?, val country: String?, val countryCode: String?) {
		companion object {
			@JvmField
			val EMPTY = AddressInfo(zip = null, city = null, country = null, countryCode = null)
		}
	}

	/**
	 * A missing location, an absent Geocoder, no matching address or a thrown lookup all yield
	 * AddressInfo.EMPTY rather than an error.
	 */
	fun resolveCurrentAddress(): Single<AddressInfo> {
		val userIdentifier = userSettings.userIdentifier
		// A present offers location is used directly; otherwise the fallback location for the user
		// is requested, and it may be empty.
		return (locationManager.offersLocation.orElse(null)
			?.let { Single.just(Optional.of(it)) }
			?: locationManager.getFallbackLocation(userIdentifier)
		).flatMap { locationOptional: Optional<GeoLocation> ->
			if (locationOptional.isPresent) {
				// The geocoder lookup blocks, so it runs inside a callable subscribed on the io
				// scheduler.
				SingleFromCallable {
					val location = locationOptional.get()
					if (Geocoder.isPresent()) {
						runCatching {
							// It asks for at most one result; a null or empty list leaves every
							// field null.
							val addresses = Geocoder(context, Locale.getDefault())
								.getFromLocation(location.latitude, location.longitude, 1)
							val firstAddress = addresses?.firstOrNull()

							val postalCode = firstAddress?.postalCode.takeIf { it.isNullOrBlank().not() }
							// The city falls back from locality to sub-admin area to sub-locality,
							// taking the first that is neither null nor blank.
							val city = arrayOf(firstAddress?.locality, firstAddress?.subAdminArea, firstAddress?.subLocality)
								.firstOrNull { it.isNullOrBlank().not() }
							val countryCode = firstAddress?.countryCode.takeIf { it.isNullOrBlank().not() }
							val countryName = firstAddress?.countryName.takeIf { it.isNullOrBlank().not() }
							// The geocoder's country name is preferred; otherwise the code's
							// display name in the default locale is used, or the raw code when
							// that name is blank.
							val countryForDisplay = countryName ?: countryCode?.let {
								Locale("", it).takeIf { locale -> locale.displayCountry.isNotBlank() }?.displayCountry
								?: it
							}
							AddressInfo(
								zip = postalCode,
								city = city,
								country = countryForDisplay,
								countryCode = countryCode,
							)
						}.getOrDefault(AddressInfo.EMPTY)
					} else AddressInfo.EMPTY
				}
					.subscribeOn(Schedulers.io())
					.onErrorReturnItem(AddressInfo.EMPTY)
			} else Single.just(AddressInfo.EMPTY)
		}
	}

	/**
	 * Returns the chooser string for a stored DE, AT or CH code, else a stored overwritten country
	 * name, else the display name of the stored code, else null.
	 */
	fun resolveCountryLabel(): String? {
		val prefs = changeZipCodePreferences.preferences
		// Stored selected-country-code, otherwise the overwritten country code, mapped to a displayable label.
		val storedCode = prefs.readStringPreference("selected-country-code", null)
			?.takeIf { it.isNotBlank() }
			?: changeZipCodePreferences.overwrittenCountryCode?.takeIf { it.isNotBlank() }

		// Only these three codes have chooser strings; any other code falls through to the later
		// steps.
		val labelFromCode = when (storedCode) {
			"DE" -> context.getString(R.string.ZIP_CODE_SCREEN_COUNTRY_CHOOSER_DE)
			"AT" -> context.getString(R.string.ZIP_CODE_SCREEN_COUNTRY_CHOOSER_AT)
			"CH" -> context.getString(R.string.ZIP_CODE_SCREEN_COUNTRY_CHOOSER_CH)
			else -> null
		}
		if (labelFromCode.isNullOrBlank().not()) return labelFromCode

		val overwrittenCountry = prefs.readStringPreference("overwritten-country-name", null)
			?.takeIf { it.isNotBlank() }
		if (overwrittenCountry != null) return overwrittenCountry

		// For example, a stored code FR gives its display country in the default locale; a code
		// the locale cannot name is returned as it is.
		return storedCode?.let { Locale("", it).takeIf { loc -> loc.displayCountry.isNotBlank() }?.displayCountry ?: it }
	}

	/**
	 * Matches the chooser strings first, then any ISO country's display name, and finally treats a
	 * two-letter label as a code.
	 */
	fun resolveCountryCodeFromLabel(label: String?): String? {
		if (label.isNullOrBlank()) return null
		val lower = label.lowercase(Locale.getDefault())
		// Both sides are lowercased with the default locale, so labels that differ only in case
		// still match.
		val isLocalizedLabel = { textRes: Int -> context.getString(textRes).lowercase(Locale.getDefault()) == lower }
		when {
			isLocalizedLabel(R.string.ZIP_CODE_SCREEN_COUNTRY_CHOOSER_DE) -> return "DE"
			isLocalizedLabel(R.string.ZIP_CODE_SCREEN_COUNTRY_CHOOSER_AT) -> return "AT"
			isLocalizedLabel(R.string.ZIP_CODE_SCREEN_COUNTRY_CHOOSER_CH) -> return "CH"
		}
		// Display names are in the default locale, so a label in another language finds no match
		// here.
		val defaultMatch = Locale.getISOCountries().firstOrNull { iso ->
			Locale("", iso).displayCountry.equals(label, ignoreCase = true)
		}
		// As a last resort, a two-letter label such as "at" is uppercased to "AT" without being
		// checked against the ISO list; longer unknown labels give null.
		return defaultMatch ?: label.takeIf { it.length == 2 }?.uppercase(Locale.getDefault())
	}

	companion object {
		/** Builds "ZIP City\nCountry" for display; returns null if nothing usable. */
		@JvmStatic
		fun buildAddressString(zip: String?, city: String?, country: String?): String? {
			// Blank parts are dropped before joining, e.g. zip "8000" with a blank city gives just
			// "8000".
			val zipAndCity = listOf(
				zip?.takeIf { it.isNotBlank() },
				city?.takeIf { it.isNotBlank() },
			)
				.filterNotNull()
				.joinToString(" ")
				.trim()
			// The country goes on its own line: zip 8000, city Town and country CH give "8000
			// Town\nCH", while all parts blank give null.
			return listOfNotNull(zipAndCity.takeIf { it.isNotBlank() }, country?.takeIf { it.isNotBlank() })
				.takeIf { it.isNotEmpty() }
				?.joinToString("\n")
		}
	}
}
