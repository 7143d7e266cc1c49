/*
 * Records brochure impressions, page views, opens, shares and lead clicks for the offers screens,
 * and sends them to the Offerista service, Google Analytics, AppsFlyer and the user profile
 * service. `reset` supplies the screen information and client that every tracking object is built
 * from, so it must run before any tracking call. Two maps hold the state: one stops duplicate
 * brochure impressions, the other holds each page view from show to finish. Page views take two
 * steps: a show request returns a tracking id, and a finish request later sends the viewing
 * duration. Most requests are fire-and-forget subscriptions whose errors are logged or reported
 * and then ignored.
 */
package ch.evtevex.bring.offers.manager

import android.annotation.SuppressLint
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.retrofit.requests.BringUserProfileEventRequest
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.rest.service.BringBrochurePageTracking
import ch.evtevex.bring.offers.rest.service.BringBrochureTracking
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.offers.utils.BringOffersScreenInformation
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Duration
import timber.log.Timber

class BringOfferistaTrackingManager(
    private val offersAPI: BringOffersImplementationDecider.OffersAPI,
    private val offeristaService: BringOfferistaService,
    private val userProfileService: BringUserProfileService,
    private val userSettings: BringUserSettings,
    private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
    private val appsFlyerTracker: BringAppsFlyerTracker,
    private val crashReporting: BringCrashReporting,
    private val impressionTrackingManager: BringOfferistaImpressionTrackingManager,
) : BringOffersTrackingManager {
    /**
     * Keyed by brochure id; a key here means the brochure's overview impression is already
     * recorded for the current screen. Click tracking also writes into this map, so a clicked
     * brochure is later skipped by `overviewImpressionTracking`.
     */
    private val brochureOverviewImpressionTrackings: MutableMap<Long, BringBrochureTracking> = LinkedHashMap()
    /**
     * Keyed by (brochure id, page). An entry lives from page show until its finish request
     * succeeds. Insertion order is kept, so the finish sweep sends pages in the order they were
     * shown.
     */
    private val brochurePageShowTrackings: MutableMap<Pair<Long, Int>, BringBrochurePageTracking> = LinkedHashMap()

    /**
     * Set only by `reset`. Reading it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var bringOffersScreenInformation: BringOffersScreenInformation
    /**
     * Set only by `reset`, like the screen information above. It is copied into every tracking
     * object built here.
     */
    private lateinit var client: String


    // impressions are tracked separately through the BringOfferistaImpressionTrackingManager
    // send tracking request only once per screen information
    override fun overviewImpressionTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String) {
        // The check uses only the brochure id. A second call for the same brochure does nothing
        // until `reset` clears the map.
        if (brochureOverviewImpressionTrackings.containsKey(brochure.id)) {
            Timber.d(brochureLog(brochure) + ": brochure impression tracking already performed")
        } else {
            Timber.d(brochureLog(brochure) + ": brochure impression!")
            val tracking = BringBrochureTracking(brochure.id, brochure.href, visitorId, location, client, bringOffersScreenInformation)
            impressionTrackingManager.brochureImpressiontracking(tracking)
            // Stored after handing the tracking to the impression manager. Keying by
            // `tracking.brochureId` uses the same value as `brochure.id`.
            brochureOverviewImpressionTrackings[tracking.brochureId] = tracking
        }
    }

    override fun brochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation?, visitorId: String) {
        // The key includes the page, so each page of a brochure is counted once per screen.
        if (brochurePageShowTrackings.containsKey(Pair(brochure.id, page))) {
            Timber.d(pageLog(brochure, page) + ": page show tracking already performed")
        } else {
            Timber.d(pageLog(brochure, page) + ": page show!")

            val pageShowTracking = BringBrochurePageTracking(DateTime.now(), brochure, visitorId, page, location, client, bringOffersScreenInformation)
            // Stored before the request is sent. A repeated show of the same page while the
            // request is still in flight is then skipped too.
            brochurePageShowTrackings[Pair(pageShowTracking.brochure.id, page)] = pageShowTracking

            // The service returns the tracking id that the finish request needs later. Only the
            // finish sweep reads it.
            offeristaService.brochurePageTracking(pageShowTracking)
                .doOnSuccess { value: Long? ->
                    brochurePageShowTrackings[Pair(pageShowTracking.brochure.id, page)] =
                        (brochurePageShowTrackings[Pair(pageShowTracking.brochure.id, page)]
                            ?: error("could not find page tracking to update with id"))
                            .copy(trackingId = value)
                    // If the entry was removed before the id arrived, for example by `reset`,
                    // `error(...)` throws inside `doOnSuccess`. RxJava then routes that to the
                    // failure logger below.
                    Timber.d(pageLog(brochure, page) + ": page show tracking id received: " + value)
                }
                .subscribe({ Timber.i(pageLog(brochure, page) + ": page show tracking successful") },
                    { Timber.e(it, pageLog(brochure, page) + ": page show tracking failed") })
        }
    }

    override fun finishBrochurePageShowTracking(brochure: BringBrochure, pageToFinish: Int, location: BringGeoLocation?) {
        // A finish with no matching show, or after `reset`, is only logged.
        val tracking = brochurePageShowTrackings[Pair(brochure.id, pageToFinish)]
        if (tracking == null) {
            Timber.w(pageLog(brochure, pageToFinish) + ": no page show tracking to finish")
            return
        }
        // If the device clock moved backwards between show and finish, the duration is negative.
        val duration = Duration(tracking.time, DateTime.now())
            .toStandardSeconds()
            .seconds

        // Durations are whole seconds, truncated, and never below 1. For example, 0.4 s truncates
        // to 0 and is sent as 1. A clock-skewed −3 s is also sent as 1.
        val finalDuration = Math.max(1, duration)
        Timber.d(pageLog(brochure, pageToFinish) + ": finish page show (duration= " + finalDuration + "s)!")
        brochurePageShowTrackings[Pair(brochure.id, pageToFinish)] = tracking.copy(duration = finalDuration)
        // Storing the duration can make this entry ready to finish. The sweep also retries older
        // entries that now have both a tracking id and a duration.
        finishPendingPageTrackings()
    }

    @SuppressLint("CheckResult")
    private fun finishPendingPageTrackings() {
        val pageTrackings = mutableListOf<Single<BringBrochurePageTracking>>()
        // `filter` copies the values into a new list, so removing entries from the map during the
        // stream does not disturb this iteration.
        val trackings = brochurePageShowTrackings.values.filter { tracking ->
            null != tracking.trackingId && null != tracking.duration
        }

        Timber.i(trackings.size.toString() + " pending page show trackings: " +
                trackings.map { tracking -> "" + tracking.brochure.id + " page: " + tracking.page })

        trackings.forEach { trackingToFinish ->
            pageTrackings.add(offeristaService.finishBrochurePageTracking(trackingToFinish, trackingToFinish.duration!!))
        }
        // `concat` runs the finish requests one after another in list order. On the first error it
        // stops, so that entry and all later ones stay in the map for the next sweep.
        Single.concat(pageTrackings)
            .doOnNext { tracking: BringBrochurePageTracking -> brochurePageShowTrackings.remove(Pair(tracking.brochure.id, tracking.page)) }
            .subscribe({ tracking: BringBrochurePageTracking -> Timber.i(pageLog(tracking.brochure, tracking.page) + ": page show tracking finished (duration= " + tracking.duration + "s)") }
            ) { throwable: Throwable? -> Timber.e(throwable, "page show tracking failed") }
    }

    override fun brochureClickTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String,
        row: Int, column: Int, inPopularCategory: Boolean) {
        // Grid clicks carry zero-based row and column, and the popular flag only picks between
        // NORMAL and FROM_POPULAR.
        if (!inPopularCategory) {
            brochureClickTracking(brochure = brochure,
                visitorId = visitorId,
                location = location,
                row = row,
                column = column,
                openTrackingType = OpenTrackingType.NORMAL)
        } else {
            brochureClickTracking(brochure = brochure,
                visitorId = visitorId,
                location = location,
                row = row,
                column = column,
                openTrackingType = OpenTrackingType.FROM_POPULAR)
        }
    }

    override fun brochureOnMainClickTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String, column: Int) {
        // Main-screen brochures sit in one row, so row 0 is fixed. The position label later
        // reports it as row 1.
        brochureClickTracking(brochure = brochure,
            visitorId = visitorId,
            location = location,
            row = 0,
            column = column,
            openTrackingType = OpenTrackingType.FROM_MAIN)
    }

    override fun brochureOpenNextTracking(brochure: BringBrochure, currentOrCachedLocation: BringGeoLocation?, visitorId: String) {
        // Null row and column mean no position. For AUTO_OPEN_NEXT no position event would be sent
        // anyway.
        brochureClickTracking(brochure = brochure,
            visitorId = visitorId,
            location = currentOrCachedLocation,
            row = null,
            column = null,
            openTrackingType = OpenTrackingType.AUTO_OPEN_NEXT)
    }

    override fun brochureOpenPreviousTracking(brochure: BringBrochure, currentOrCachedLocation: BringGeoLocation?, visitorId: String) {
        // Passes −1 for row and column. For AUTO_OPEN_PREVIOUS these values never reach a position
        // label.
        brochureClickTracking(brochure = brochure,
            visitorId = visitorId,
            location = currentOrCachedLocation,
            row = -1,
            column = -1,
            openTrackingType = OpenTrackingType.AUTO_OPEN_PREVIOUS)
    }

    private fun brochureClickTracking(brochure: BringBrochure, visitorId: String, location: BringGeoLocation?,
        row: Int?, column: Int?, openTrackingType: OpenTrackingType,
    ) {
        // Without a stored user uuid the whole click is dropped: no Offerista, analytics,
        // AppsFlyer or profile tracking runs.
        userSettings.nordaDexUserUuid()?.let { bringUserUuid ->
            val userProfileEventSingle: Single<Boolean> = when (openTrackingType) {
                OpenTrackingType.NORMAL,
                OpenTrackingType.FROM_MAIN,
                OpenTrackingType.FROM_POPULAR -> {
                    // Only opens started by the user reach the user profile. A missing company
                    // name is sent as an empty string.
                    userProfileService.sendBrochureEvent(BringUserProfileEventRequest(
                        bringUserUuid,
                        brochure.companyId,
                        brochure.companyName ?: "",
                        offersAPI.getSourceForUserProfileEvent(),
                        brochure.id,
                        brochure.title,
                        visitorId,
                        brochure.variety,
                        brochure.gender,
                        brochure.age_range))
                        .doOnSuccess { Timber.d("clicktracking " + brochureLog(brochure) + ": user profile event sent") }
                        .doOnError { throwable: Throwable? -> crashReporting.logAndReport(throwable, "clicktracking " + brochureLog(brochure) + ": user profile event sending failed") }
                        .map { true }
                        .onErrorReturn { true }
                }
                // Automatic next or previous opens send no profile event. `Single.just(true)`
                // keeps the zip's source list uniform.
                OpenTrackingType.AUTO_OPEN_NEXT,
                OpenTrackingType.AUTO_OPEN_PREVIOUS -> Single.just(true)
            }

            // Zips six sources: two Offerista singles, three analytics singles and one profile
            // single. The Offerista and profile sources turn their errors into `true`. The
            // analytics ones do not, so an exception from a tracker fails the zip and is logged as
            // unsuccessful.
            Single.zip(offeristaTrackings(brochure, location, visitorId) +
                    buildBringAnalyticsTrackings(brochure, row, column, openTrackingType) +
                    userProfileEventSingle
            ) { true }
                .subscribe({ Timber.i("clicktracking " + brochureLog(brochure) + ": successful") },
                    { Timber.e(it, "clicktracking " + brochureLog(brochure) + ": unsuccessful") }
                )
        }
    }

    private fun buildBringAnalyticsTrackings(brochure: BringBrochure,
        row: Int?,
        column: Int?,
        openTrackingType: OpenTrackingType,
    ): List<Single<Boolean>> {
        // With no scheduler set here, these `fromCallable` bodies run on the subscribing thread
        // when the zip subscribes.
        val sendAnalyticsSingle: Single<Boolean> = Single.fromCallable {
            googleAnalyticsTracker.trackEvent(CATEGORY,
                getOpenBrochureGATrackingLabel(brochure, openTrackingType)
            )
            true
        }
        val sendAnalyticsPositionSingle: Single<Boolean> = Single.fromCallable {
            when (openTrackingType) {
                OpenTrackingType.NORMAL,
                OpenTrackingType.FROM_MAIN,
                OpenTrackingType.FROM_POPULAR -> {
                    // Positions are sent only for user-started opens with both coordinates. This
                    // gives the null case from `brochureOpenNextTracking` a guard of its own.
                    if (row != null && column != null) {
                        googleAnalyticsTracker.trackEvent(CATEGORY, getPositionGATrackingLabel(openTrackingType, row, column))
                    }
                    Unit
                }
                else -> Unit
            }
            true
        }
        val appsFlyerSingle: Single<Boolean> = Single.fromCallable {
            // Only the three Offerista country variants have AppsFlyer events. Any other
            // `OffersAPI` value is just logged and still yields `true`.
            when (offersAPI) {
                BringOffersImplementationDecider.OffersAPI.OFFERISTA -> appsFlyerTracker.trackOfferistaCHBrochureClicked(brochure.id.toString())
                BringOffersImplementationDecider.OffersAPI.OFFERISTA_AT -> appsFlyerTracker.trackOfferistaATBrochureClicked(brochure.id.toString())
                BringOffersImplementationDecider.OffersAPI.OFFERISTA_DE -> appsFlyerTracker.trackOfferistaDEBrochureClicked(brochure.id.toString())
                else -> Timber.d("Shouldn't have happened")
            }
            true
        }
        return listOf(sendAnalyticsSingle, sendAnalyticsPositionSingle, appsFlyerSingle)
    }

    override fun brochureShareTracking(brochure: BringBrochure) {
        // Called directly rather than wrapped in a Single, so a tracker exception reaches the
        // caller.
        googleAnalyticsTracker.trackEvent(CATEGORY, BringGoogleAnalyticsTracker.OFFERS.SHARE(brochure.companyName, brochure.title))
    }

    private fun offeristaTrackings(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String,
    ): List<Single<Boolean>> {
        Timber.d(brochureLog(brochure) + ": brochure click!")

        // Built with the current `client` and screen information, the same way as an impression
        // tracking.
        val brochuresClickTracking = BringBrochureTracking(brochure.id, brochure.href, visitorId, location, client, bringOffersScreenInformation)
        val brochureClickTrackingSingle: Single<Boolean> = offeristaService.brochureClickTracking(brochuresClickTracking)
            .doOnSuccess { value: Long ->
                brochureOverviewImpressionTrackings[brochuresClickTracking.brochureId] = brochuresClickTracking.copy(trackingId = value)
                Timber.d("clicktracking " + brochureLog(brochure) + ": click tracking created: " + value)
            }
            .doOnError { throwable: Throwable? -> crashReporting.logAndReport(throwable, "clicktracking " + brochureLog(brochure) + ": click tracking failed") }
            .map { true }
            .onErrorReturn { true }

        // The placeholder is replaced once, when this list is built, so every bug URL of one click
        // shares the same timestamp. An empty list yields an empty `toList` and so still `true`.
        val brochureClickTrackingBugSingle: Single<Boolean> = Observable.fromIterable(brochure.trackingBugs.map { it.replace("%%CACHEBUSTER%%", "" + System.currentTimeMillis()) })
            .flatMap { s: String -> offeristaService.trackingBug(s).toObservable() }
            .doOnNext { s: String? -> Timber.d("clicktracking " + brochureLog(brochure) + ": tracking bug: " + s) }
            .doOnError { throwable: Throwable? -> crashReporting.logAndReport(throwable, "clicktracking " + brochureLog(brochure) + ": failed executing tracking bug") }
            .toList()
            .map { true }
            .onErrorReturn { true }

        return listOf(brochureClickTrackingSingle,
            brochureClickTrackingBugSingle)
    }

    /**
     * Public and returns a nullable label. It converts zero-based grid indices to one-based ones:
     * row 0, column 2 becomes 1, 3. It gives null for the automatic types, which callers here
     * never pass.
     */
    fun getPositionGATrackingLabel(openTrackingType: OpenTrackingType, row: Int, column: Int): String? {
        return when (openTrackingType) {
            OpenTrackingType.NORMAL,
            OpenTrackingType.FROM_POPULAR -> BringGoogleAnalyticsTracker.OFFERS.OPEN_POSITION(offersAPI.trackingPartnerId, row + 1, column + 1)
            OpenTrackingType.FROM_MAIN -> BringGoogleAnalyticsTracker.OFFERS.OPEN_ON_MAIN_POSITION(offersAPI.trackingPartnerId, row + 1, column + 1)
            else -> null
        }
    }

    /**
     * The `when` covers every `OpenTrackingType` without an `else`, so adding an enum value forces
     * a new label here.
     */
    private fun getOpenBrochureGATrackingLabel(brochure: BringBrochure, originInMain: OpenTrackingType): String {
        return when (originInMain) {
            OpenTrackingType.NORMAL -> BringGoogleAnalyticsTracker.OFFERS.OPEN(brochure.companyName, brochure.title)
            OpenTrackingType.FROM_POPULAR -> BringGoogleAnalyticsTracker.OFFERS.OPEN_POPULAR(brochure.companyName, brochure.title)
            OpenTrackingType.FROM_MAIN -> BringGoogleAnalyticsTracker.OFFERS.OPEN_ON_MAIN_POPULAR(brochure.companyName, brochure.title)
            OpenTrackingType.AUTO_OPEN_NEXT -> BringGoogleAnalyticsTracker.OFFERS.OPEN_AUTO_NEXT(brochure.companyName, brochure.title)
            OpenTrackingType.AUTO_OPEN_PREVIOUS -> BringGoogleAnalyticsTracker.OFFERS.OPEN_AUTO_PREVIOUS(brochure.companyName, brochure.title)
        }
    }

    override fun moreOnMainClickTracking() {
        // With no scheduler given, the event is tracked on the calling thread during `subscribe`.
        Single.fromCallable {
            googleAnalyticsTracker.trackEvent(CATEGORY, BringGoogleAnalyticsTracker.OFFERS.OPEN_ON_MAIN_MORE(offersAPI.trackingPartnerId))
            true
        }.subscribe({ Timber.i("more clicktracking successful") },
            { throwable: Throwable? -> Timber.e(throwable, "more clicktracking unsuccessful") })
    }

    override fun brochureLeadTracking(brochure: BringBrochure, pageNumber: Int, leadUrl: String, location: BringGeoLocation?, visitorId: String) {
        // This page tracking is never stored in `brochurePageShowTrackings`, so leads neither
        // dedupe nor take part in the finish sweep.
        val leadTracking = BringBrochurePageTracking(DateTime.now(), brochure, visitorId, pageNumber, location, client, bringOffersScreenInformation)

        offeristaService.brochureLeadTracking(leadTracking, leadUrl)
            .map { true }
            .onErrorReturn { true }
            .subscribe({ Timber.i("performed lead tracking for $leadUrl") },
                { throwable: Throwable? -> Timber.e(throwable, "lead tracking failed for $leadUrl") })
    }

    /**
     * Call this on entering a screen, before any tracking method. Clearing both maps restarts
     * deduplication, and any page view not yet finished is dropped with no finish sent.
     */
    override fun reset(bringOffersScreenInformation: BringOffersScreenInformation, client: String) {
        this.bringOffersScreenInformation = bringOffersScreenInformation
        this.client = client
        brochureOverviewImpressionTrackings.clear()
        brochurePageShowTrackings.clear()
    }

    /**
     * NORMAL, FROM_MAIN and FROM_POPULAR are opens started by the user: they send profile and
     * position events. The AUTO types come from paging between brochures and send only the
     * Offerista and open events.
     */
    enum class OpenTrackingType {
        NORMAL,
        FROM_MAIN,
        FROM_POPULAR,
        AUTO_OPEN_NEXT,
        AUTO_OPEN_PREVIOUS
    }

    private companion object {
        /**
         * Google Analytics event category shared by every event sent from this manager.
         */
        private const val CATEGORY = "Offers"
    }
}
