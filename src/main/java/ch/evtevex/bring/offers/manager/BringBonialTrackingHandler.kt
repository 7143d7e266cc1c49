/*
 * Sends brochure click events to the user profile service and to the AppsFlyer tracker, joined in
 * one Rx chain that is subscribed and then dropped. Every other tracking callback of the interface
 * has an empty body here. The visitor id is worked out once, in init, from the user's public UUID,
 * and every click reuses it. Both click callbacks, the plain one and the main-screen one, lead
 * into the public brochureClickTracking overload, which builds the profile request and starts both
 * sends.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.retrofit.requests.BringUserProfileEventRequest
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringOffersAppsFlyerEvent
import ch.evtevex.bring.utils.hashSha256Last32Chars
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

class BringBonialTrackingHandler(
    val offersAPI: BringOffersImplementationDecider.OffersAPI,
    val userProfileService: BringUserProfileService,
    val userSettings: BringUserSettings,
    val appsFlyerTracker: BringAppsFlyerTracker,
    val crashReporting: BringCrashReporting
) : BringOffersTrackingHandler {

    /**
     * Set only once, during construction, so a later change to the public UUID setting does not
     * reach this instance.
     */
    val visitorId: String

    init {
        val bonialBrochuresTrackingId = userSettings.bringUserPublicUuid

        // When the public UUID is null, an empty string is passed to hashSha256Last32Chars in its
        // place.
        this.visitorId = hashSha256Last32Chars(bonialBrochuresTrackingId ?: "")
    }

    /**
     * This override and the next five do nothing, so no impression, page, clickout or
     * next/previous event leaves this handler.
     */
    override fun overviewImpressionTracking(brochure: BringBrochure, brochureLocation: BringGeoLocation) {}

    override fun brochurePageShowTracking(brochure: BringBrochure, pageNo: Int, brochureLocation: BringGeoLocation) {}

    override fun finishBrochurePageShowTracking(brochure: BringBrochure, pageNo: Int, brochureLocation: BringGeoLocation) {}

    override fun brochureClickoutTracking(brochure: BringBrochure, pageNo: Int, clickout: String, brochureLocation: BringGeoLocation) {}

    override fun brochureOpenNextTracking(brochure: BringBrochure, brochureLocation: BringGeoLocation, brochureAppsFlyerEvent: BringOffersAppsFlyerEvent?) {}

    override fun brochureOpenPreviousTracking(brochure: BringBrochure, brochureLocation: BringGeoLocation, brochureAppsFlyerEvent: BringOffersAppsFlyerEvent?) {}

    override fun brochureClickTracking(brochure: BringBrochure, brochureLocation: BringGeoLocation, brochureAppsFlyerEvent: BringOffersAppsFlyerEvent?) {
        // brochureLocation is dropped here; only the brochure, the stored visitorId and the
        // AppsFlyer event are passed on.
        brochureClickTracking(brochure, visitorId, brochureAppsFlyerEvent)
    }

    override fun brochureOnMainClickTracking(brochure: BringBrochure, brochureLocation: BringGeoLocation, brochureAppsFlyerEvent: BringOffersAppsFlyerEvent?) {
        brochureClickTracking(brochure, visitorId, brochureAppsFlyerEvent)
    }

    /**
     * Takes the visitor id as a parameter, so a caller of this public overload may pass a value
     * other than the stored visitorId.
     */
    fun brochureClickTracking(brochure: BringBrochure, visitorId: String, brochureAppsFlyerEvent: BringOffersAppsFlyerEvent?) {

        val bringUserUuid = userSettings.bringUserUuid
        // A null company name becomes an empty string here, so the elvis operator inside the
        // request below never falls back.
        val companyName = if (brochure.companyName == null) "" else brochure.companyName

        val request = BringUserProfileEventRequest(
            bringUserUuid,
            brochure.companyId,
            companyName ?: "",
            offersAPI.sourceForUserProfileEvent,
            brochure.id,
            brochure.title,
            visitorId,
            brochure.variety,
            brochure.gender,
            brochure.ageRange
        )

        // Errors are logged and reported, then turned into false, so the zip below never gets an
        // error from this side.
        val userProfileAction = userProfileService.sendBrochureEvent(request)
            .doOnSuccess { clickResponse -> Timber.d("click of brochure ${brochure.id} sent: $clickResponse") }
            .doOnError { throwable ->
                Timber.e(throwable, "sending click of brochure ${brochure.id} failed")
                crashReporting.report(throwable)
            }
            .map { true }
            .onErrorReturn { false }

        // Runs lazily, only when the zip subscribes; with no AppsFlyer event nothing is tracked,
        // but the result is still true.
        val appsFlyerAction = Single.fromCallable {
            if (brochureAppsFlyerEvent != null) {
                appsFlyerTracker.trackBrochureClicked(brochure.id.toString(), brochureAppsFlyerEvent.type,
                    brochureAppsFlyerEvent.revenueDividedByHundred, brochureAppsFlyerEvent.currency)
            }
            true
        }

        // Both results must be true. Nothing is kept from this subscription, so it is
        // fire-and-forget, and no subscribeOn is applied here.
        Single.zip(userProfileAction, appsFlyerAction) { profileSent, appsFlyerSent -> profileSent && appsFlyerSent }
            .subscribe(
                { Timber.d("tracking of brochure ${brochure.id} successful") }
            ) { e ->
                Timber.e(e, "tracking of brochure ${brochure.id} failed")
            }
    }

}
