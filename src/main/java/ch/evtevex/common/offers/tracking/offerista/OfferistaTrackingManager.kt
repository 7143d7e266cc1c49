/*
 * Builds tracking records for brochure impressions, page views with their viewing time, and
 * clickouts, and hands them to the batched tracking handler. Impressions are sent once per
 * brochure id for the life of this instance. A page open only stores a pending view record under
 * the key of brochure id and page. A later duration call removes that record, measures elapsed
 * seconds from its createdAt, and sends the view followed by a duration record linked to it, so an
 * open must come before the duration for the same key. Every method casts this to
 * BringOfferistaTrackingManager to get the user hash, so a subclass of any other type fails on its
 * first call.
 */
package ch.evtevex.common.offers.tracking.offerista

import ch.evtevex.bring.bringoffers.tracking.BringOfferistaTrackingManager
import ch.evtevex.bring.utils.extensions.toLongIdOrDefault
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.manager.brochureLog
import ch.evtevex.common.offers.manager.OffersThirdPartyTrackingManager
import ch.evtevex.common.offers.manager.pageLog
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingData
import ch.evtevex.common.offers.tracking.offerista.model.OfferistaTrackingType
import org.joda.time.DateTime
import org.joda.time.Duration
import timber.log.Timber

abstract class OfferistaTrackingManager(
        val offeristaBatchedTrackingHandler: OfferistaBatchedTrackingContract,
        val client: String) : OffersThirdPartyTrackingManager {

	// brochure ids whose impression has already been tracked
	val trackedBrochureImpressions: ArrayList<Long> = ArrayList()
	// page views waiting for their duration to be tracked, keyed by brochure id and page
	val trackedBrochurePages: LinkedHashMap<Pair<Long, Int>, OfferistaTrackingData> = LinkedHashMap()

	/**
	 * The id is marked as tracked before the record is sent, and the list is never cleared here,
	 * so ids that convert to the same Long share one impression.
	 */
	override fun trackBrochureImpression(brochure: Brochure, location: GeoLocation) {
		val externalBrochureId = brochure.identifier
		if (trackedBrochureImpressions.contains(externalBrochureId.toLongIdOrDefault())) {
			Timber.d("${brochureLog(brochure)}: brochure impression tracking already performed")
			return
		}
		trackedBrochureImpressions.add(externalBrochureId.toLongIdOrDefault())

		Timber.d("${brochureLog(brochure)}: brochure impression!")
		val trackingData = OfferistaTrackingData(
				type = OfferistaTrackingType.BROCHURE_IMPRESSION,
				objectId = externalBrochureId.toLongIdOrDefault(),
				brochurePage = null,
				duration = null,
				target = null,
				relatedTrackUuid = null,
				location = location,
				client = client,
				userUuid = (this as BringOfferistaTrackingManager).trackingHashedUserUuid)
		offeristaBatchedTrackingHandler.track(trackingData)
	}

	/**
	 * Nothing is sent yet, and the stored record's createdAt marks when the view began. A second
	 * open for the same key before its duration is finished keeps the first record and its start
	 * time.
	 */
	override fun trackBrochurePageOpen(brochure: Brochure, page: Int, location: GeoLocation) {
		val externalBrochureId = brochure.identifier
		val pageTrackingKey = externalBrochureId.toLongIdOrDefault() to page
		if (trackedBrochurePages.containsKey(pageTrackingKey)) {
			Timber.d("${pageLog(brochure, page)}: page show tracking already performed")
			return
		}

		Timber.d("${pageLog(brochure, page)}: page show!")
		trackedBrochurePages[pageTrackingKey] = OfferistaTrackingData(
				type = OfferistaTrackingType.BROCHUREPAGE_VIEW,
				objectId = externalBrochureId.toLongIdOrDefault(),
				brochurePage = page,
				duration = null,
				target = null,
				relatedTrackUuid = null,
				location = location,
				client = client,
				userUuid = (this as BringOfferistaTrackingManager).trackingHashedUserUuid)
	}

	/**
	 * Removing the pending record ends the view, so a repeated duration call for the same key
	 * finds nothing and only logs a warning.
	 */
	override fun trackBrochurePageDuration(brochure: Brochure, page: Int, location: GeoLocation) {
		val pageTrackingKey = brochure.identifier.toLongIdOrDefault() to page
		val showPageStartedTrackingData = trackedBrochurePages.remove(pageTrackingKey)
		if (showPageStartedTrackingData == null) {
			Timber.w("${pageLog(brochure, page)}: no page show tracking to finish")
			return
		}

		// Whole seconds are truncated, with a minimum of 1: 400 ms gives 0, which becomes 1.
		// If the clock moved back past createdAt, the negative duration also becomes 1.
		val durationInSeconds = Math.max(1, Duration(showPageStartedTrackingData.createdAt, DateTime.now()).toStandardSeconds().seconds)
		Timber.d("${pageLog(brochure, page)}: finish page show (duration= ${durationInSeconds}s)!")
		// relatedTrackUuid carries the stored view's trackUuid, which ties this duration to its
		// view record.
		val trackingDataForDuration = OfferistaTrackingData(
				type = OfferistaTrackingType.BROCHUREPAGE_DURATION,
				objectId = brochure.identifier.toLongIdOrDefault(),
				brochurePage = page,
				duration = durationInSeconds,
				target = null,
				relatedTrackUuid = showPageStartedTrackingData.trackUuid,
				location = location,
				client = client,
				userUuid = (this as BringOfferistaTrackingManager).trackingHashedUserUuid)

		// The view record is sent only here, just before its duration, so a page whose duration is
		// never finished produces no view record at all.
		offeristaBatchedTrackingHandler.track(showPageStartedTrackingData)
		offeristaBatchedTrackingHandler.track(trackingDataForDuration)
	}

	/**
	 * Clickouts need no earlier page open and are not deduplicated, so each call sends one record
	 * with the clickout string as target.
	 */
	override fun trackOpenBrochureClickout(brochure: Brochure, page: Int, clickout: String, location: GeoLocation) {
		val trackingData = OfferistaTrackingData(
				type = OfferistaTrackingType.BROCHUREPAGE_CLICKOUT,
				objectId = brochure.identifier.toLongIdOrDefault(),
				brochurePage = page,
				duration = null,
				target = clickout,
				relatedTrackUuid = null,
				location = location,
				client = client,
				userUuid = (this as BringOfferistaTrackingManager).trackingHashedUserUuid)
		offeristaBatchedTrackingHandler.track(trackingData)
	}

}
