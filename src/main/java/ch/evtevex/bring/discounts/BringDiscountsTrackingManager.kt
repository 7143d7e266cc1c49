package ch.evtevex.bring.discounts

import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingReplacements
import ch.evtevex.bring.tracking.external.BringExternalTrackersManager

import javax.inject.Inject

class BringDiscountsTrackingManager @Inject constructor(
	val trackingManager: BringTrackingManager,
	val externalTrackersManager: BringExternalTrackersManager,
	val userBehaviourTracker: BringUserBehaviourTracker,
	val discountHomeViewTrackingProvider: BringDiscountHomeViewTrackingProvider,
	val crashReporting: BringCrashReporting
) {
	/**
	 * A category absent from trackings sends nothing; every entry under it is queued with
	 * placeholders such as "{discountUuid}" replaced in all four fields.
	 */
	fun trackToTrackingManager(trackings: Map<String, List<BringConfigurableTracking>>, category: String, replacements: BringTrackingReplacements) {
		trackings[category]
			?.forEach {
				trackingManager.enqueueSampleDBBringTracking(
					replacements.replacePlaceholders(it.category),
					replacements.replacePlaceholders(it.action),
					replacements.replacePlaceholders(it.label),
					replacements.replacePlaceholders(it.value)
				)
			}
	}

	fun trackToTrackingManager(trackings: Map<String, List<BringConfigurableTracking>>, category: String, trackerName: String?, discount: BringDiscount) {
		trackToTrackingManager(trackings, category, BringTrackingReplacements(discount.trackingReplacements))

		// Without a tracker name only the internal tracking is queued.
		if (trackerName != null) {
			discount.trackers[trackerName]?.forEach { trackerUrl ->
				try {
					externalTrackersManager.callTracker(trackerUrl)
				} catch (e: Throwable) {
					crashReporting.logAndReport(e, "failed processing tracker url $trackerUrl")
				}
			}
		}
	}
}
