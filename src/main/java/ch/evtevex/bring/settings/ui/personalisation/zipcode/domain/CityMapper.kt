/*
 * Maps an address to its city, giving an empty string when the city is null or blank.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.domain

import io.reactivex.rxjava3.functions.Function

object CityMapper : Function<ZipCodeCurrentAddressProvider.AddressInfo, String> {
	override fun apply(addressInfo: ZipCodeCurrentAddressProvider.AddressInfo): String {
		return addressInfo.city?.takeIf { it.isNotBlank() } ?: ""
	}
}
