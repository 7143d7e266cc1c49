package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.manager.BringBonialTrackingManager
import ch.evtevex.bring.offers.manager.BringOfferistaImpressionTrackingManager
import ch.evtevex.bring.offers.manager.BringOfferistaTrackingManager
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochureCategory
import ch.evtevex.bring.offers.model.BringOffersOverview
import ch.evtevex.bring.offers.rest.service.BringBonialService
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.offers.rest.service.BringOffersPartnerService
import ch.evtevex.bring.offers.utils.BringOffersScreenInformation
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.extensions.Optional
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Singleton

@Module
object BringOffersModule {

    /**
     * Being a singleton, the implementation is read once when this component first builds the
     * service; a later change in the decider does not switch the service for that component.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun providesBringOffersService(offersImplementationDecider: BringOffersImplementationDecider, offeristaService: BringOfferistaService, bonialService: BringBonialService): BringOffersPartnerService {
        // decide upon the integrated offers api

        offersImplementationDecider.offersApi.implementation?.let {
            // A null implementation skips this check, and any value not matched here also falls
            // through to the fallback below. The returns inside let leave the whole provider
            // function, not only the lambda.
            when (it) {
                BringOffersImplementationDecider.Implementation.OFFERISTA -> return offeristaService
                BringOffersImplementationDecider.Implementation.BONIAL -> return bonialService
                else -> {}
            }
        }

        // fallback when no implementation is known
        return object : BringOffersPartnerService {
            /**
             * Single.never() neither succeeds nor fails, so a subscriber waits until it disposes;
             * no timeout is added here.
             */
            override fun loadOffersForIndicator(currentLocation: Optional<BringGeoLocation>): Single<MutableList<BringBrochure>> {
                return Single.never()
            }

            override fun getStreamedOffersOverview(currentLocation: Optional<BringGeoLocation>, categoryOrder: MutableList<Long>): Observable<BringOffersOverview> {
                // Unlike the other fallback members, this completes at once with no items, so
                // overview streams finish instead of waiting.
                return Observable.empty()
            }

            override fun getBrochure(id: Long, currentOrCachedLocation: BringGeoLocation?): Single<Optional<BringBrochure>> {
                return Single.never()
            }

            override fun nordaDexGeoLocationIPFallback(countryCode: String): Single<Optional<BringGeoLocation>> {
                return Single.never()
            }

            override fun getPopularCategoryBrochures(currentLocation: Optional<BringGeoLocation>): Observable<BringBrochureCategory> {
               // Neither emits nor completes, so subscribers keep waiting until disposed.
               return Observable.never()
           }
        }
    }

    /**
     * This repeats the decider check from providesBringOffersService, so the tracking manager
     * matches the chosen service as long as the decider answers the same for both providers.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun providesBringOffersTrackingManager(offersImplementationDecider: BringOffersImplementationDecider,
                                           offeristaService: BringOfferistaService, userProfileService: BringUserProfileService,
                                           userSettings: BringUserSettings, googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                           appsFlyerTracker: BringAppsFlyerTracker, crashReporting: BringCrashReporting,
                                           impressionTrackingManager: BringOfferistaImpressionTrackingManager): BringOffersTrackingManager {
        // decide upon the integrated offers api
        offersImplementationDecider.offersApi.implementation?.let {
            when (it) {
                BringOffersImplementationDecider.Implementation.OFFERISTA -> return createOfferistaTrackingManager(offersImplementationDecider.offersApi, offeristaService, userProfileService, userSettings, googleAnalyticsTracker, appsFlyerTracker, crashReporting, impressionTrackingManager)
                // This tracking manager is built without a partner service, unlike the other
                // implementation.
                BringOffersImplementationDecider.Implementation.BONIAL -> return createBonialTrackingManager(offersImplementationDecider.offersApi, userProfileService, userSettings, googleAnalyticsTracker, appsFlyerTracker, crashReporting)
                else -> {}
            }
        }

        // empty implementation
        return object : BringOffersTrackingManager {
            /**
             * No-op fallback: every tracking call is accepted and dropped, so callers never need
             * to check whether tracking is available.
             */
            override fun reset(bringOffersScreenInformation: BringOffersScreenInformation, client: String) {}
            override fun moreOnMainClickTracking() {}
            override fun brochureClickTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String, row: Int, column: Int, inPopularCategory: Boolean) {}
            override fun brochurePageShowTracking(brochure: BringBrochure, page: Int, location: BringGeoLocation?, visitorId: String) {}
            override fun finishBrochurePageShowTracking(brochure: BringBrochure, pageToFinish: Int, location: BringGeoLocation?) {}
            override fun brochureOnMainClickTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String, column: Int) {}
            override fun brochureOpenPreviousTracking(brochure: BringBrochure, currentOrCachedLocation: BringGeoLocation?, visitorId: String) {}
            override fun brochureOpenNextTracking(brochure: BringBrochure, currentOrCachedLocation: BringGeoLocation?, visitorId: String) {}
            override fun overviewImpressionTracking(brochure: BringBrochure, location: BringGeoLocation?, visitorId: String) {}
            override fun brochureShareTracking(brochure: BringBrochure) {}
            override fun brochureLeadTracking(brochure: BringBrochure, pageNumber: Int, leadUrl: String, location: BringGeoLocation?, visitorId: String) {}
        }
    }

    /**
     * Only forwards its arguments to the constructor; the concrete return type is widened to
     * BringOffersTrackingManager by the provider.
     */
    private fun createOfferistaTrackingManager(offersApi: BringOffersImplementationDecider.OffersAPI,
                                               offeristaService: BringOfferistaService,
                                               userProfileService: BringUserProfileService,
                                               userSettings: BringUserSettings,
                                               googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                               appsFlyerTracker: BringAppsFlyerTracker,
                                               crashReporting: BringCrashReporting,
                                               impressionTrackingManager: BringOfferistaImpressionTrackingManager): BringOfferistaTrackingManager {
        return BringOfferistaTrackingManager(offersApi, offeristaService, userProfileService, userSettings, googleAnalyticsTracker, appsFlyerTracker, crashReporting, impressionTrackingManager)
    }

    private fun createBonialTrackingManager(offersApi: BringOffersImplementationDecider.OffersAPI,
                                            userProfileService: BringUserProfileService,
                                            userSettings: BringUserSettings,
                                            googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                            appsFlyerTracker: BringAppsFlyerTracker,
                                            crashReporting: BringCrashReporting): BringBonialTrackingManager {
        return BringBonialTrackingManager(offersApi, userProfileService, userSettings, googleAnalyticsTracker, appsFlyerTracker, crashReporting)
    }
}
