/*
 * Holds an advertising ID together with the user's limit-ad-tracking choice.
 */
package ch.evtevex.bring.ad.avertisingid

data class BringAdvertisingSystemSettings(
        val advertisingId: String,
        val limitedAdTrackingEnabled: Boolean
)
