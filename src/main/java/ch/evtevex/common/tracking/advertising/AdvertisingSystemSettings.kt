/*
 * Limited-tracking flag plus an advertising id that may be null.
 */
package ch.evtevex.common.tracking.advertising

data class AdvertisingSystemSettings(val limitedAdTrackingEnabled: Boolean, val advertisingId: String?)
