/*
 * Sends ad tracking for sponsored products. performAdTracking looks the key up in validAds, builds
 * an internal event and collects external tracker URLs from a per-action generator, then enqueues
 * the event and calls each URL on the injected scheduler. lastTrackingOlderThan is a separate
 * per-key debounce check. validAds must be filled before any tracking can happen.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingEvent
import ch.evtevex.bring.tracking.bringtracking.model.TrackingMetricType
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import timber.log.Timber

class BringAdTrackingManager(val scheduler: Scheduler,
							 val adExternalTrackersManager: ExternalTrackersManager,
							 val trackingManager: BringTrackingManager,
							 val userSettings: BringUserSettings,
							 val crashReporting: BringCrashReporting) {

	/**
	 * With a millis-only period type, Period.millis is the whole gap; the standard type would turn
	 * a 1.2 s gap into its 200 ms field.
	 */
	val debouncingIntervalType: PeriodType = PeriodType.millis()

	val  debouncingInterval = TimeUnit.SECONDS.toMillis(1)

	var searchImpressionTrackingTimestamps: Map<String, DateTime> = mapOf()
	var validAds: Map<String, BringSponsoredProduct> = mapOf()

	/**
	 * prevents to send more then one tracking of an ad per debounce interval
	 * returns true if the tracking event may be send
	 * returns false, if it should not be sent
	 */
	fun lastTrackingOlderThan(itemKey: String): Boolean {
		val lastImpressionTracking = searchImpressionTrackingTimestamps[itemKey]
		val now = DateTime.now()
		val period = (Period(lastImpressionTracking, now, debouncingIntervalType)).millis
		Timber.v("lastImpressionTracking: $lastImpressionTracking")
		Timber.v("now: $now")
		Timber.v("period: $period")
		// Example: if the last accepted call was at 0.0 s, a call at 0.6 s gives 600 < 1000 and
		// returns false without moving the stamp, while a call at 1.2 s passes.
		return if (lastImpressionTracking == null || period >= debouncingInterval) {
			searchImpressionTrackingTimestamps = searchImpressionTrackingTimestamps.plus(itemKey to now)
			true
		} else {
			false
		}
	}

	fun performAdTracking(productKey: String,
						  eventName: String,
						  productName: String = "",
						   generateTrackingUrls: (trackers: BringSponsoredProduct.Trackers, articleLanguage: String) -> List<String>? = {_,_ -> null} ) {
		val adProduct = validAds[productKey]

		// Unknown keys and products not flagged isAd are dropped silently.
		if (adProduct == null || !adProduct.isAd)
			return

		val trackingEvent = BringTrackingEvent(
				DateTime.now(),
				TrackingMetricType.SAMPLE,
				"AdTracking",
				adProduct.campaign,
				eventName,
				productName)

		// Null trackers, or the default generator returning null, leave the list empty, so only
		// the internal event is sent.
		val trackerUrls = adProduct.trackers?.let {
			generateTrackingUrls.invoke(it, userSettings.currentListArticleLanguage)
		} ?: emptyList()

		// The event is enqueued before the URL calls, so a throw there skips every URL and reaches
		// the error logger.
		SingleFromCallable(Callable {
			trackingManager.enqueueTrackingEvent(trackingEvent)
			trackerUrls.forEach { adExternalTrackersManager.callTracker(it) }
		})
			.subscribeOn(scheduler)
			.doOnSuccess { Timber.v("ad trackers called") }
			.subscribe({ Timber.d(it.toString() + "") },
					{ throwable ->
						Timber.e(throwable, "event que FAILED %s", trackingEvent)
					})

	}
	/**
	 * Uses the default generator, so no external URLs are called; the flavour becomes the event's
	 * product name.
	 */
	fun trackFlavourAdded(itemId: String, flavour: String){
		performAdTracking(itemId, "Apply-SPF", flavour)
	}
}
