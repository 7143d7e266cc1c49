/*
 * Location decoded by Moshi in which only latitude and longitude are required.
 */
package ch.evtevex.common.location.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServerLocation(
  val latitude: Double,
  val longitude: Double,
  val accuracy: Double = 0.0,
  val provider: String = "api",
  val postalCode: String? = null,
) {
  /**
   * Always tags the result IP_ADDRESS whatever provider holds, and drops postalCode; altitude
   * comes only from the argument.
   */
  fun toGeoLocation(altitude: Double = 0.0) = GeoLocation(
    latitude = latitude,
    longitude = longitude,
    accuracy = accuracy,
    provider = GeoLocationProvider.IP_ADDRESS,
    altitude = altitude,
  )
}
