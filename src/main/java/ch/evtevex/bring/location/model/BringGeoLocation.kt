/*
 * An on-device location value; every field has a default, provider "api".
 */
package ch.evtevex.bring.location.model

data class BringGeoLocation(
  val latitude: Double = 0.0,
  val longitude: Double = 0.0,
  val altitude: Double = 0.0,
  val accuracy: Double = 0.0,
  val provider: String = "api"
)
