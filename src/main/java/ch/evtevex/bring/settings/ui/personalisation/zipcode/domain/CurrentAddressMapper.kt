/*
 * Turns a resolved address into the screen's current address, filling each missing part from the
 * provider's stored settings and composing the display text from zip, city and country.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.domain

import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.ZipCurrentAddress

import io.reactivex.rxjava3.functions.Function

class CurrentAddressMapper(
	private val provider: ZipCodeCurrentAddressProvider,
) : Function<ZipCodeCurrentAddressProvider.AddressInfo, ZipCurrentAddress> {
	override fun apply(addressInfoFromGps: ZipCodeCurrentAddressProvider.AddressInfo): ZipCurrentAddress {
		// Zip from the resolved address, otherwise the user's saved zip code.
		val zip = addressInfoFromGps.zip ?: provider.locationManager.getUserZipCode().orElse(null)
		// The country label comes from the address, otherwise from the stored country code, and is
		// an empty string when neither exists.
		val country = addressInfoFromGps.country ?: provider.resolveCountryLabel().orEmpty()
		// A code matched from the label wins, then the address's own code, then the stored
		// selected and overwritten codes, else an empty string.
		val countryCode = provider.resolveCountryCodeFromLabel(country)
			?: addressInfoFromGps.countryCode
			?: provider.changeZipCodePreferences.preferences
				.readStringPreference("selected-country-code", null)
				?.takeIf { it.isNotBlank() }
			?: provider.changeZipCodePreferences.overwrittenCountryCode?.takeIf { it.isNotBlank() }
			?: ""

		return ZipCurrentAddress(
			addressText = ZipCodeCurrentAddressProvider.buildAddressString(zip, addressInfoFromGps.city, country) ?: "",
			countryCode = countryCode,
			zipCode = zip,
		)
	}
}
