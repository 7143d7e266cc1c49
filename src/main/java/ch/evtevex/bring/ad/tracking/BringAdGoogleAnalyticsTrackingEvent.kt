/*
 * Carries one analytics event's action and label, plus an optional UTM-tagged URI that defaults to
 * empty.
 */
package ch.evtevex.bring.ad.tracking

data class BringAdGoogleAnalyticsTrackingEvent(
        val action: String,
        val label: String,
        val uriWithUTMParams: String = ""
)
