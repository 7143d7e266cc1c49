/*
 * Holds a latitude and longitude pair, compared by value, with no defaults.
 */
package ch.evtevex.common.location.model

data class FallbackLocation(
  val latitude: Double,
  val longitude: Double,
)
