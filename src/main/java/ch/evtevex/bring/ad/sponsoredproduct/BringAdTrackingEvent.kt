/*
 * Groups an ad's tracking events with optional tracker URLs and analytics events, both empty lists
 * unless given.
 */
package ch.evtevex.bring.ad.sponsoredproduct

import androidx.annotation.Keep
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingEvent

@Keep
data class BringAdTrackingEvent(
		val trackingEvents: List<BringTrackingEvent>,
		val trackerUrls: List<String> = emptyList(),
		val googleAnalyticsTrackingEvents: List<BringAdGoogleAnalyticsTrackingEvent> = emptyList())
