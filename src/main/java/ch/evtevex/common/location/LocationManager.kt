/*
 * Contract whose lookups all return Optionals: the user's zip code, the offers location, the
 * current device location, and a Single fallback for a zip code.
 */
package ch.evtevex.common.location

import ch.evtevex.common.location.model.GeoLocation

import io.reactivex.rxjava3.core.Single

import java.util.Optional

interface LocationManager {

	fun getUserZipCode(): Optional<String>

	val offersLocation: Optional<GeoLocation>

	fun getFallbackLocation(zipCode: String): Single<Optional<GeoLocation>>

	val currentDeviceLocation: Optional<GeoLocation>

}
