/*
 * Holds one position fix with its altitude, accuracy and provider name.
 */
package ch.evtevex.bring.lib.model

data class BringGeoLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val accuracy: Double,
    val provider: String
)
