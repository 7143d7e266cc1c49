/*
 * Singleton RxJava Function that applies toGeoLocationOptional to a Location, for example for use
 * with map on a stream of Location updates.
 */
package ch.evtevex.common.location

import android.location.Location

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.toGeoLocationOptional

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

object LocationToGeoOptionalMapper : Function<Location, Optional<GeoLocation>> {

	@Throws(Exception::class)
	override fun apply(value: Location): Optional<GeoLocation> {
		return value.toGeoLocationOptional()
	}
}
