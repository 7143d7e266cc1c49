package ch.evtevex.bring.offers

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringGeoLocation
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.offers.manager.BringBonialTrackingManager
import ch.evtevex.bring.offers.manager.BringOfferistaTrackingManager
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider.OffersAPI
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochureCategory
import ch.evtevex.bring.offers.model.BringOffersOverview
import ch.evtevex.bring.offers.rest.service.BringBonialService
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.offers.rest.service.BringOffersPartnerService
import ch.evtevex.bring.offers.ui.viewer.BringBrochureDeeplinkActivity
import ch.evtevex.bring.offers.ui.viewer.BringBrochureGalleryActivity
import ch.evtevex.bring.offers.ui.viewer.BringBrochureWebviewActivity
import ch.evtevex.bring.offers.utils.BringOffersScreenInformation
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker

import com.google.common.base.Optional

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Singleton

/**
 * Under Dagger 1 rules, complete = false lets this module rely on bindings it does not declare,
 * such as the user settings and trackers. library = true keeps provider methods that nothing
 * injects from being reported as errors. The includes list pulls in the Offerista and Bonial
 * modules, which supply the two concrete services picked below.
 */
@Module(
        includes = arrayOf(
                BringOfferistaModule::class,
                BringBonialModule::class
        ),
        injects = arrayOf(BringBrochureGalleryActivity::class,
                BringBrochureWebviewActivity::class,
                BringBrochureDeeplinkActivity::class),
        complete = false,
        library = true)
class BringOffersModule {

    /**
     * Both concrete services are parameters, so the graph must be able to build each one even
     * though only one is returned; a missing binding for either fails here, whichever API is
     * active.
     */
    @Provides
    @Singleton
    fun providesBringOffersService(offersImplementationDecider: BringOffersImplementationDecider,
                                   offeristaService: BringOfferistaService,
                                   bonialService: BringBonialService): BringOffersPartnerService {
        // OFFERISTA_AT shares the Offerista service and BONIAL_FRANCE shares the Bonial service,
        // so market differences must live inside those services or the tracking managers, not in
        // this choice.
        return when (offersImplementationDecider.offersApi) {
            OffersAPI.OFFERISTA, OffersAPI.OFFERISTA_AT -> offeristaService
            OffersAPI.BONIAL, OffersAPI.BONIAL_FRANCE -> bonialService
            else -> object : BringOffersPartnerService {
                // Observable.never() neither emits nor completes, so a subscriber to this fallback
                // waits indefinitely and sees no error and no end event.
                override fun getPopularCategoryBrochures(currentLocation: Optional<BringGeoLocation>): Observable<BringBrochureCategory> = Observable.never()

                override fun getBrochure(id: Long, currentOrCachedLocation: BringGeoLocation?): Single<Optional<BringBrochure>> = Single.never()

                override fun loadOffersForIndicator(currentLocation: Optional<BringGeoLocation>): Single<List<BringBrochure>> = Single.never()

                // This is the only fallback stream that terminates: Observable.empty() completes
                // at once with no items, so overview screens end up with an empty result instead
                // of waiting.
                override fun getStreamedOffersOverview(currentLocation: Optional<BringGeoLocation>, categoryOrder: List<Long>): Observable<BringOffersOverview> = Observable.empty()

                // Like the other Single fallbacks, this never succeeds or fails, so the IP-based
                // location lookup gives no answer for an unsupported API.
                override fun nordaDexGeoLocationIPFallback(countryCode: String): Single<Optional<BringGeoLocation>> = Single.never()
            }
        }
    }

    /**
     * Every dependency of both concrete managers is requested even though each branch uses only
     * some of them. For example, the Bonial manager ignores offeristaService, but the graph still
     * has to supply it.
     */
    @Provides
    @Singleton
    fun providesBringOffersTrackingManager(offersImplementationDecider: BringOffersImplementationDecider,
                                           offeristaService: BringOfferistaService,
                                           userProfileService: BringUserProfileService,
                                           userSettings: BringUserSettings,
                                           googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                           appsFlyerTracker: BringAppsFlyerTracker,
                                           crashReporting: BringCrashReporting
    ): BringOffersTrackingManager {
        // The branches must stay in step with providesBringOffersService. If an API value maps to
        // one partner's service here and to another partner's tracker there, tracking events would
        // describe the wrong partner.
        return when (offersImplementationDecider.offersApi) {
            // The selected OffersAPI value is passed into the manager, so the AT variant can
            // differ from plain Offerista inside the manager while using the same class.
            OffersAPI.OFFERISTA, OffersAPI.OFFERISTA_AT -> createOfferistaTrackingManager(offersImplementationDecider.offersApi, offeristaService, userProfileService, userSettings, googleAnalyticsTracker, appsFlyerTracker, crashReporting)
            // The Bonial manager does not take offeristaService, unlike the Offerista branch
            // above.
            OffersAPI.BONIAL, OffersAPI.BONIAL_FRANCE -> createBonialTrackingManager(offersImplementationDecider.offersApi, userProfileService, userSettings, googleAnalyticsTracker, appsFlyerTracker, crashReporting)
            else -> object : BringOffersTrackingManager {
                // Every method in this fallback has an empty body, so callers can track without
                // checking which API is active, and nothing is recorded.
                override fun reset(bringOffersScreenInformation: BringOffersScreenInformation, client: String) {}

                override fun overviewImpressionTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String) {}

                override fun brochureClickTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String, row: Int, column: Int, inPopularCategory: Boolean) {

                }

                override fun brochureOnMainClickTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String, column: Int) {

                }

                override fun moreOnMainClickTracking() {

                }

                override fun brochureLeadTracking(brochure: BringBrochure, pageNumber: Int, leadUrl: String, location: BringGeoLocation?, visitorId: String) {

                }

                override fun brochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation?, visitorId: String) {

                }

                override fun finishBrochurePageShowTracking(brochure: BringBrochure, pageToFinish: Int, location: BringGeoLocation?) {

                }


                override fun brochureOpenPreviousTracking(brochure: BringBrochure, currentOrCachedLocation: BringGeoLocation?, visitorId: String) {

                }

                override fun brochureOpenNextTracking(brochure: BringBrochure, currentOrCachedLocation: BringGeoLocation?, visitorId: String) {

                }
            }
        }
    }

    /**
     * A thin factory that keeps the long constructor call out of the when-expression; the
     * arguments are passed in the same order the constructor declares.
     */
    private fun createBonialTrackingManager(offersApi: OffersAPI,
                                            userProfileService: BringUserProfileService,
                                            userSettings: BringUserSettings,
                                            googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                            appsFlyerTracker: BringAppsFlyerTracker,
                                            crashReporting: BringCrashReporting) =
            BringBonialTrackingManager(offersApi, userProfileService, userSettings, googleAnalyticsTracker, appsFlyerTracker, crashReporting)

    /**
     * Same as the Bonial factory, except that offeristaService is passed as the second constructor
     * argument.
     */
    private fun createOfferistaTrackingManager(offersApi: OffersAPI,
                                               offeristaService: BringOfferistaService,
                                               userProfileService: BringUserProfileService,
                                               userSettings: BringUserSettings,
                                               googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                               appsFlyerTracker: BringAppsFlyerTracker,
                                               crashReporting: BringCrashReporting) =
            BringOfferistaTrackingManager(offersApi, offeristaService, userProfileService, userSettings, googleAnalyticsTracker, appsFlyerTracker, crashReporting)

}
