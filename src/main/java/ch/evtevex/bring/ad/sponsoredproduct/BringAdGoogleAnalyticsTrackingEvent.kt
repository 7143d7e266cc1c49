/*
 * Pairs an ad analytics action and label with an optional URI carrying UTM parameters, empty by
 * default.
 */
package ch.evtevex.bring.ad.sponsoredproduct

import androidx.annotation.Keep

@Keep
data class BringAdGoogleAnalyticsTrackingEvent(val action: String, val label: String, val uriWithUTMParams: String = "")
