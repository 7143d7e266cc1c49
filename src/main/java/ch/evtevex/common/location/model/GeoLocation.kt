/*
 * Location value whose fields all have defaults, so a decoder can build it from JSON that omits
 * keys; provider defaults to FALLBACK.
 */
package ch.evtevex.common.location.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoLocation(
  val latitude: Double = 0.0,
  val longitude: Double = 0.0,
  val altitude: Double = 0.0,
  val accuracy: Double = 0.0,
  val provider: GeoLocationProvider = GeoLocationProvider.FALLBACK,
)
