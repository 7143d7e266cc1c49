/*
 * Supplies the connect feature's objects, first choosing a shopping partner from the device
 * country. That partner then sets the feature toggles, the partner id handed to the authorization
 * interceptor and the tracking name. The network services are built in a chain: the auth service
 * comes first, the authorization interceptor takes it, and BringConnectFlavorModule adds that
 * interceptor to the main connect client. The Brack service reuses the external Retrofit and
 * changes only its base URL.
 */
package ch.evtevex.bring.connect.dagger

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectResetManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectAuthService
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectBrackService
import ch.evtevex.bring.connect.rest.service.BringConnectBrackService
import ch.evtevex.bring.connect.rest.service.BringConnectService
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.bring.tracking.BringScreenTracker
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object BringConnectModule {

    /**
     * Compares the country without regard to case, so "CH" or "ch" gives BRACK and "DE" gives
     * BRINGMEISTER, while any other value, such as "at", gives NO_PARTNER.
     */
    @JvmStatic
    fun providesBringConnectPartner(locationManager: BringLocationManager): BringConnectPartner {
        return when {
            locationManager.country.equals("ch", ignoreCase = true) -> BringConnectPartner.BRACK
            locationManager.country.equals("de", ignoreCase = true) -> BringConnectPartner.BRINGMEISTER
            else -> BringConnectPartner.NO_PARTNER
        }
    }

    /**
     * True only when the Bringmeister flag is on and the partner is BRINGMEISTER, so a Swiss user
     * with the flag on still gets false. The flag is read inside the lambda, so it is checked when
     * the toggle is queried, not when it is provided.
     */
    @JvmStatic
    fun providesToggleBringmeister(featureManager: BringFeatureManager,
                                   connectPartner: BringConnectPartner): FeatureToggle =
            FeatureToggle { featureManager.isBringmeisterEnabled && connectPartner == BringConnectPartner.BRINGMEISTER }

    /**
     * BRACK turns connect on without any feature flag. Every other partner follows whatever the
     * injected bringmeisterFeature toggle reports.
     */
    @JvmStatic
    fun providesToggleConnect(connectPartner: BringConnectPartner,
                              bringmeisterFeature: FeatureToggle): FeatureToggle =
            FeatureToggle { connectPartner == BringConnectPartner.BRACK || bringmeisterFeature.isEnabled() }

    /**
     * Delegates to the Bringmeister toggle, so shoppable templates are on exactly when that toggle
     * is.
     */
    @JvmStatic
    fun provideToggleShoppableTemplate(toggleBringmeister: FeatureToggle): FeatureToggle =
            FeatureToggle { toggleBringmeister.isEnabled() }

    @Singleton
    @JvmStatic
    fun providesBringConnectManager(connectService: BringConnectService,
                                    connectSettings: BringConnectSettings,
                                    listContentManager: BringListContentManager,
                                    userSettings: BringUserSettings,
                                    localApiTokenStore: BringLocalApiTokenStore,
                                    localUserSettingsStore: BringLocalUserSettingsStore,
                                    connectPartner: BringConnectPartner,
                                    localWalletStore: BringLocalWalletStore,
                                    basketVoucherFeature: FeatureToggle,
                                    supermarketToggle: FeatureToggle): BringConnectManager =
            BringConnectManager(connectService,
                    connectSettings,
                    listContentManager,
                    userSettings,
                    localApiTokenStore,
                    localUserSettingsStore,
                    connectPartner,
                    localWalletStore,
                    basketVoucherFeature,
                    supermarketToggle)

    /**
     * Always takes the Brack service, whatever the partner. The partner is passed alongside it.
     */
    @JvmStatic
    fun providesBringConnectResetManager(connectBrackService: BringConnectBrackService,
                                         connectSettings: BringConnectSettings,
                                         localApiTokenStore: BringLocalApiTokenStore,
                                         crashReporting: BringCrashReporting,
                                         userSettings: BringUserSettings,
                                         connectPartner: BringConnectPartner): BringConnectResetManager =
            BringConnectResetManager(connectBrackService,
                    connectSettings,
                    localApiTokenStore,
                    crashReporting,
                    userSettings,
                    connectPartner)

    /**
     * Depends on the auth service, whose client lacks this interceptor. The interceptor receives
     * only the partner's id, not the partner value.
     */
    @JvmStatic
    fun providesConnectAuthorizationInterceptor(authService: RetrofitBringConnectAuthService,
                                                gson: Gson,
                                                connectPartner: BringConnectPartner,
                                                localApiTokenStore: BringLocalApiTokenStore): BringConnectAuthorizationInterceptor =
            BringConnectAuthorizationInterceptor(localApiTokenStore,
                    connectPartner.partnerId,
                    gson,
                    authService)

    /**
     * Uses the two-argument reconfigure, so only the base URL changes. No client, timeouts or
     * authorization interceptor are set here, unlike in the auth and main connect services.
     */
    @JvmStatic
    fun providesRetrofitBringConnectBrackService(bringEndpoints: BringEndpoints,
                                                 retrofitExternalAPI: Retrofit): RetrofitBringConnectBrackService =
            RetrofitModule.reconfigureRetrofit(retrofitExternalAPI, bringEndpoints.connectBrackApi)
                    .run { create(RetrofitBringConnectBrackService::class.java) }

    @JvmStatic
    fun providesRetrofitBringConnectAuthService(bringEndpoints: BringEndpoints,
                                                okHttpBringSecureAPI: OkHttpClient,
                                                loggingInterceptor: BringHttpLoggingInterceptor,
                                                retrofitBase: Retrofit): RetrofitBringConnectAuthService {
        // Uses the same one-minute timeouts as the main connect client but leaves out the
        // authorization interceptor. That interceptor itself needs this service, so leaving it out
        // keeps the chain from looping back.
        return okHttpBringSecureAPI.newBuilder().run {
            connectTimeout(1, TimeUnit.MINUTES)
            callTimeout(1, TimeUnit.MINUTES)
            writeTimeout(1, TimeUnit.MINUTES)
            readTimeout(1, TimeUnit.MINUTES)
            build()
        }.let {
            BringOkHttpModule.addLoggingInterceptor(it, loggingInterceptor)
        }.let {
            // Shares the connect API base URL with the main connect service, and only the OkHttp
            // client differs.
            RetrofitModule.reconfigureRetrofit(retrofitBase, bringEndpoints.connectApi, it)
                    .run { create(RetrofitBringConnectAuthService::class.java) }
        }
    }

    /**
     * The constructor order differs from this parameter list: the Firebase tracker comes third and
     * the tracking manager fourth. Only the partner's tracking name is passed.
     */
    @JvmStatic
    fun providesBringConnectTracking(googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                     screenTracker: BringScreenTracker,
                                     connectPartner: BringConnectPartner,
                                     bringTrackingManager: BringTrackingManager,
                                     firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker): BringConnectTracking =
            BringConnectTracking(googleAnalyticsTracker,
                    screenTracker,
                    firebaseAnalyticsTracker,
                    bringTrackingManager,
                    connectPartner.trackingName)

}
