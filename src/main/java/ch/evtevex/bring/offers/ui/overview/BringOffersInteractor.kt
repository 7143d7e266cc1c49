/*
 * Turns offers-screen intents, given as RxJava Observables, into side effects and offer syncs, and
 * maps backend sync results to state reducers. observeStream emits one reducer per sync result, or
 * a single offline reducer when offers are disabled. Each location-permission handler stores the
 * user's choice in user settings, sends an analytics event and then runs syncOffers, whose Boolean
 * says whether a sync ran. openBrochure picks a viewer by the active offers implementation, and
 * trackViewState logs which location prompt or offline state was shown.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.repository.BringLocalOffersStore
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker

import io.reactivex.Observable

import java.util.Locale

import timber.log.Timber

internal class BringOffersInteractor(
    private val offersManager: BringOffersManager,
    private val offersImplementationDecider: BringOffersImplementationDecider,
    private val locationManager: BringLocationManager,
    private val userSettings: BringUserSettings,
    private val navigator: BringOffersNavigator,
    private val crashReporting: BringCrashReporting,
    userBehaviourTracker: BringUserBehaviourTracker,
    private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
) {
    /**
     * Read once at construction, so a later change to isEnabled is not seen by this instance.
     */
    private val offersEnabled = offersManager.isEnabled

    /**
     * When offers are disabled, the stream emits OffersOfflineReducer once and completes without
     * contacting the backend.
     */
    fun observeStream(): Observable<BringOffersStateReducer> = when {
        offersEnabled -> offersManager.getOffersOverviewFromBackend()
            .map {
                // The permission state is read at each emission, so a grant made between syncs
                // shows up in the next loaded result.
                when (it) {
                    is BringLocalOffersStore.BringOffersSyncResult.BringOffersResult -> OffersLoadedReducer(offers = it.offersOverview.brochureCategories, nextMap = it.offersOverview.nextBrochureIdMap, locationPermissionState = getLocationPermissionState())
                    is BringLocalOffersStore.BringOffersSyncResult.BringOffersSyncOffline -> OffersOfflineReducer
                    is BringLocalOffersStore.BringOffersSyncResult.BringOffersSyncFailed -> OffersErrorReducer
                }
            }
            .cast(BringOffersStateReducer::class.java)
            .doOnError { Timber.e(it, "failed to load offers") }
        else -> Observable.just(OffersOfflineReducer)
    }

    /**
     * Every incoming event starts its own sync, and because flatMap is used, syncs can overlap
     * when events arrive faster than they finish.
     */
    fun refreshOffers(ignored: Observable<Boolean>): Observable<Boolean> {
        return ignored
            .flatMap {
                Timber.d("loading offers")
                syncOffers()
            }
    }

    fun handleLocationGranted(ignored: Observable<Boolean>): Observable<Boolean> {
        // The check runs before the flag is set a step later, so the LocationGranted event is sent
        // only while the stored flag is still false.
        return ignored
            .doOnNext { if (!userSettings.hasUserGrantedLocationPermission()) googleAnalyticsTracker.trackEvent("Offers", "LocationGranted") }
            .doOnNext { userSettings.setHasUserGrantedLocation(true) }
            .doOnNext { locationManager.startLocationTracking() }
            .flatMap { syncOffers() }
    }

    fun handleLocationMaybeLater(ignored: Observable<Boolean>): Observable<Boolean> {
        // Only the deferral flag is set; any earlier denial flags stay as they are, and
        // getLocationPermissionState gives those priority.
        return ignored
            .doOnNext { userSettings.setHasUserDeferredLocationPermission(true) }
            .doOnNext { googleAnalyticsTracker.trackEvent("Offers", "LocationMaybeLater") }
            .flatMap { syncOffers() }
    }

    fun handleLocationDenied(ignored: Observable<Boolean>): Observable<Boolean> {
        return ignored
            .doOnNext {
                userSettings.setHasUserDeniedLocationPermission(true)
                googleAnalyticsTracker.trackEvent("Offers", "LocationDenied")
            }.flatMap {
                syncOffers()
            }
    }

    fun handleLocationDeniedNeverAskAgain(ignored: Observable<Boolean>): Observable<Boolean> {
        return ignored
            .doOnNext {
                userSettings.setHasUserDeniedNeverAskAgainLocationPermission(true)
                googleAnalyticsTracker.trackEvent("Offers", "LocationDeniedNeverAskAgain")
            }.flatMap {
                syncOffers()
            }
    }

    /**
     * Errors are shown through the navigator and the stream then ends empty instead of failing the
     * subscriber.
     */
    fun openBrochure(intent: Observable<BringOpenBrochureEvent>): Observable<BringOpenBrochureEvent> {
        return when (offersImplementationDecider.getOffersApi().implementation) {
            // The Offerista viewer opens at position 0 with the manager's current next and
            // previous maps.
            BringOffersImplementationDecider.Implementation.OFFERISTA -> intent
                .doOnNext { (brochure) ->
                    navigator.openBringBrochureViewer(brochure, position = 0, nextMap = offersManager.getCurrentNextMap(), previousMap = offersManager.getCurrentPreviousMap())
                }
                .doOnError { navigator.showError(it) }
                .onErrorResumeNext(Observable.empty())
            BringOffersImplementationDecider.Implementation.BONIAL -> intent
                .doOnNext { (brochure) -> navigator.openWebViewBrochureViewer(brochure) }
                .doOnError { navigator.showError(it) }
                .onErrorResumeNext(Observable.empty())
            else -> {
                // This is reported once, when openBrochure is called, not per click, and the empty
                // stream means no click is tracked.
                crashReporting.logAndReport(IllegalStateException("cannot open brochure of unknown offers implementation in ${Locale.getDefault().displayCountry}"), "unknown offers implementation")
                Observable.empty()
            }
        }.doOnNext { offersManager.brochureClickTracking(it.brochure, it.row, it.column, it.inPopularCategory) }
    }

    /**
     * Returns false at once when offers are disabled; otherwise each emission maps to true,
     * markCurrentOffersSeen runs only on successful completion, and errors are reported but still
     * passed downstream.
     */
    private fun syncOffers(): Observable<Boolean> {
        return if (!offersEnabled) {
            Observable.just(false)
        } else {
            offersManager.syncOffers()
                .doOnComplete { offersManager.markCurrentOffersSeen() }
                .doOnError { crashReporting.logAndReport(it, "failed to sync offers stream") }
                .doOnComplete { Timber.i("synced offers stream") }
                .map { true }
        }
    }

    fun trackViewState(viewState: BringOffersViewState) {
        // Only Offers and OffersOffline states send an event; every other view state is ignored.
        if (viewState is Offers) {
            when (viewState.locationPermissionState) {
                LocationPermissionState.LOCATION_PREMISSION_NOT_GIVEN ->
                    googleAnalyticsTracker.trackEvent("Offers", "LocationActivatorShown")
                // Deferred and both denied states share one event because they all show the small
                // activator.
                LocationPermissionState.LOCATION_PERMISSION_DEFERRED,
                LocationPermissionState.LOCATION_PERMISSION_DENIED,
                LocationPermissionState.LOCATION_PERMISSION_DENIED_NEVER_ASK_AGAIN ->
                    googleAnalyticsTracker.trackEvent("Offers", "LocationSmallActivatorShown")
                LocationPermissionState.LOCATION_PERMISSION_GRANTED ->
                    googleAnalyticsTracker.trackEvent("Offers", "GPSOffersShown")
            }
        } else if (viewState is OffersOffline) {
            googleAnalyticsTracker.trackEvent("Offers", "Offline")
        }
    }

    /**
     * The order of the checks sets priority: the real system permission beats every stored flag,
     * and never-ask-again beats denied, which beats deferred. For example, a user who deferred and
     * later denied gets LOCATION_PERMISSION_DENIED.
     */
    private fun getLocationPermissionState(): LocationPermissionState {
        return when {
            locationManager.hasLocationPermission() -> LocationPermissionState.LOCATION_PERMISSION_GRANTED
            userSettings.hasUserDeniedNeverAskAgainLocationPermission() -> LocationPermissionState.LOCATION_PERMISSION_DENIED_NEVER_ASK_AGAIN
            userSettings.hasUserDeniedLocationPermission() -> LocationPermissionState.LOCATION_PERMISSION_DENIED
            userSettings.hasUserDeferredLocationPermission() -> LocationPermissionState.LOCATION_PERMISSION_DEFERRED
            else -> LocationPermissionState.LOCATION_PREMISSION_NOT_GIVEN
        }
    }

    /**
     * Each event opens the Play Store and is passed on unchanged.
     */
    fun openPlayStore(intent: Observable<Boolean>): Observable<Boolean> {
        return intent.doOnNext { navigator.openPlayStore() }
    }
}
