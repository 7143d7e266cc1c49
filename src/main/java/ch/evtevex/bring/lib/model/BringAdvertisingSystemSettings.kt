/*
 * Holds an advertising identifier and whether limited ad tracking is enabled.
 */
package ch.evtevex.bring.lib.model

data class BringAdvertisingSystemSettings(val advertisingId: String, val limitedAdTrackingEnabled: Boolean)
