/*
 * Sends brochure tracking for the Bonial offers source: shares go straight to Google Analytics,
 * and clicks fan out to a user profile event, two Google Analytics events and, for the French
 * source only, an AppsFlyer event. Both click entry points funnel into one private method that
 * builds four Singles and zips them into one subscription whose outcome is only logged. Clicks are
 * tracked only when a user UUID is stored in the settings. Lead, page show, impression,
 * next/previous and reset callbacks do nothing here.
 */
package ch.evtevex.bring.offers.manager

import android.annotation.SuppressLint

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.retrofit.requests.BringUserProfileEventRequest
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.utils.BringOffersScreenInformation
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker.OFFERS

import io.reactivex.Single

import timber.log.Timber

class BringBonialTrackingManager(
    private val offersAPI: BringOffersImplementationDecider.OffersAPI,
    private val userProfileService: BringUserProfileService,
    private val userSettings: BringUserSettings,
    private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
    private val appsFlyerTracker: BringAppsFlyerTracker,
    private val crashReporting: BringCrashReporting) : BringOffersTrackingManager {


	override fun brochureLeadTracking(brochure: BringBrochure, pageNumber: Int, leadUrl: String, location: BringGeoLocation?, visitorId: String) {
		// We don't track leads with bonial
	}

	override fun brochureShareTracking(brochure: BringBrochure) {
		googleAnalyticsTracker.trackEvent("Offers", OFFERS.SHARE(brochure.companyName, brochure.title))
	}

	override fun brochureClickTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String, row: Int, column: Int, inPopularCategory: Boolean) {
		// Grid clicks never count as main-screen clicks, and inPopularCategory picks the popular
		// label over the plain open label.
		brochureClickTracking(brochure, visitorId, inPopularCategory, false, row, column)
	}

	override fun brochureOnMainClickTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String, column: Int) {
		// Main-screen clicks are always marked promoted and fixed to row 0, so only the column
		// varies and the position label reports row 1.
		brochureClickTracking(brochure, visitorId, true, true, 0, column)
	}

	private fun brochureClickTracking(brochure: BringBrochure, visitorId: String, inPromotedCategory: Boolean, originFromMain: Boolean, row: Int, column: Int) {
		// nothing is tracked without a logged in user
		val bringUserId = userSettings.bringUserUuid ?: return
		// Failures go to crash reporting and are then turned into true, so a failed profile
		// request never fails the zip below; a missing company name is sent as an empty string.
		val maybeSendProfileEvent = userProfileService.sendBrochureEvent(
					BringUserProfileEventRequest(
							bringUserId, brochure.companyId, brochure.companyName ?: "", offersAPI.sourceForUserProfileEvent,
							brochure.id, brochure.title, visitorId, brochure.variety, brochure.gender, brochure.age_range))
					.doOnSuccess { Timber.d("clicktracking ${brochureLog(brochure)}: user profile event sent")}
					.doOnError { crashReporting.logAndReport(it, "clicktracking ${brochureLog(brochure)}: user profile event sending failed") }
					.map { true }
					.onErrorReturn { true } /* without tracking data we keep going */

		// The Google Analytics call is deferred until the zip subscribes; an exception thrown here
		// fails the whole zip and reaches the error log.
		val sendGaEvent = Single.fromCallable {
			googleAnalyticsTracker.trackEvent("Offers", getClickBrochureGATrackingLabel(brochure, inPromotedCategory, originFromMain))
			true
		}

		val sendGaPosition = Single.fromCallable {
			googleAnalyticsTracker.trackEvent("Offers", getPositionGATrackingLabel(originFromMain, row, column))
			true
		}

		val sendAppsFlyerTracking = Single.fromCallable {
			// Only the French Bonial source notifies AppsFlyer, but every source emits true so the
			// zip still completes.
			if (offersAPI == BringOffersImplementationDecider.OffersAPI.BONIAL_FRANCE) {
				appsFlyerTracker.trackBonialFRBrochureClicked(brochure.id.toString())
			}
			true
		}

		// The zip emits only after all four Singles succeed; the combined value is ignored and
		// only the outcome is logged.
		Single
			.zip(listOf(maybeSendProfileEvent, sendGaEvent, sendGaPosition, sendAppsFlyerTracking)) { true }
			.subscribe({ Timber.i("clicktracking ${brochureLog(brochure)}: successful")}) { Timber.e(it, "clicktracking ${brochureLog(brochure)}: unsuccessful")}
	}

	private fun getPositionGATrackingLabel(originFromMain: Boolean, row: Int, column: Int): String {
		return if (originFromMain) {
			// Zero-based row and column become one-based positions, e.g. row 0, column 2 is
			// reported as 1, 3.
			OFFERS.OPEN_ON_MAIN_POSITION(offersAPI.getTrackingPartnerId(), row + 1, column + 1)
		}
		else {
			OFFERS.OPEN_POSITION(offersAPI.getTrackingPartnerId(), row + 1, column + 1)
		}
	}

	private fun getClickBrochureGATrackingLabel(brochure: BringBrochure, inPromotedCategory: Boolean, originFromMain: Boolean): String {

		// The main-screen origin wins over the promoted flag, so a main click gets the main
		// popular label even though it is also marked promoted.
		return if (originFromMain) {
			OFFERS.OPEN_ON_MAIN_POPULAR(brochure.companyName, brochure.title)
		}
		else if (inPromotedCategory) {
			OFFERS.OPEN_POPULAR(brochure.companyName, brochure.title)
		}
		else {
			OFFERS.OPEN(brochure.companyName, brochure.title)
		}
	}

	@SuppressLint("CheckResult")
	override fun moreOnMainClickTracking() {
		// The Single is built and subscribed here, and its result is only logged.
		Single.fromCallable {
			googleAnalyticsTracker.trackEvent("Offers", OFFERS.OPEN_ON_MAIN_MORE(offersAPI.getTrackingPartnerId()))
			true
		}
			.subscribe({ Timber.i("more clicktracking successful")}) { Timber.e(it, "more clicktracking unsuccessful")}
	}

	override fun finishBrochurePageShowTracking(brochure: BringBrochure, pageToFinish: Int, location: BringGeoLocation?) {
		// finishing brochure page show tracking is noop for bonial
	}

	override fun brochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation?, visitorId: String) {
		// not tracking page shows for Bonial
	}

	override fun overviewImpressionTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String) {
		// not tracking overview impressions for Bonial
	}

	override fun brochureOpenNextTracking(brochure: BringBrochure, currentOrCachedLocation: BringGeoLocation?, visitorId: String) {
		// not tracking clicks on next for Bonial
	}

	override fun brochureOpenPreviousTracking(brochure: BringBrochure, currentOrCachedLocation: BringGeoLocation?, visitorId: String) {
		// not tracking clicks on previous for Bonial
	}

	override fun reset(bringOffersScreenInformation: BringOffersScreenInformation, client: String) {
		// not implemented for Bonial
	}

}
