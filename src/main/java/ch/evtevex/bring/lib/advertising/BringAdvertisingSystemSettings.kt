/*
 * Holds an advertising id and whether limited ad tracking is enabled.
 */
package ch.evtevex.bring.lib.advertising

data class BringAdvertisingSystemSettings(
	val advertisingId: String,
	val limitedAdTrackingEnabled: Boolean)
