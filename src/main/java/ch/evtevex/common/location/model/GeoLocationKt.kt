/*
 * Turns an Android Location into a GeoLocation tagged DEVICE, or returns an empty Optional when
 * the Location has no provider name. JvmName keeps the Java facade class named GeoLocationKt.
 */
@file:JvmName("GeoLocationKt")

package ch.evtevex.common.location.model

import android.location.Location
import java.util.Optional

fun Location.toGeoLocationOptional(): Optional<GeoLocation> {
  return if (provider != null) {
    Optional.of(
      GeoLocation(
        latitude = latitude,
        longitude = longitude,
        altitude = altitude,
        accuracy = accuracy.toDouble(),
        provider = GeoLocationProvider.DEVICE,
      )
    )
  } else {
    Optional.empty()
  }
}
