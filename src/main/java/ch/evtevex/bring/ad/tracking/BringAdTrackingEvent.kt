/*
 * One ad tracking event: the campaign, the tracker URLs to call and the analytics events to send.
 */
package ch.evtevex.bring.ad.tracking

data class BringAdTrackingEvent(
        val campaign: String,
        private val adType: String,
        private val action: String,
        val trackerUrls: List<String>,
        val googleAnalyticsTrackingEvents: List<BringAdGoogleAnalyticsTrackingEvent>
)
