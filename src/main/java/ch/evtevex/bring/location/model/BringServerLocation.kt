/*
 * A location from the server, parsed by Moshi; missing accuracy, provider and postalCode take
 * their defaults.
 */
package ch.evtevex.bring.location.model

import ch.evtevex.bring.networking.BringR8Keeper

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringServerLocation(
  val latitude: Double,
  val longitude: Double,
  val accuracy: Double = 0.0,
  val provider: String = "api",
  val postalCode: String? = null,
) : BringR8Keeper {

  /**
   * Drops postalCode; the caller supplies the altitude.
   */
  fun toGeoLocation(altitude: Double = 0.0): BringGeoLocation {
    return BringGeoLocation(latitude, longitude, altitude, accuracy, provider)
  }
}
