/*
 * Dagger 1 module that provides the two singletons of the wallet feature: the wallet manager,
 * wired with the wallet feature toggle and its helpers, and the Retrofit wallet service. It is
 * declared incomplete and a library, so its dependencies come from other modules at link time and
 * its bindings may go unused.
 */
package ch.evtevex.bring.wallet

import ch.evtevex.bring.core.featuretoggle.ToggleIsWalletEnabled
import ch.evtevex.bring.lib.helpers.BringLocationManager
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPI
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreAPISecure
import ch.evtevex.bring.lib.rest.retrofit.RetrofitModule
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.wallet.rest.retrofit.RetrofitBringWalletService
import ch.evtevex.bring.wallet.rest.service.BringWalletLocalStore

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Manager injector class for the wallet feature
 *
 */
@Module(
        complete = false,
        library = true,
        injects = [
        ]
)
class BringWalletModule {

    @Provides
    @Singleton
    fun providesBringWalletManager(
            @ToggleIsWalletEnabled isWalletEnabled: Boolean,
            walletLocalStore: BringWalletLocalStore,
            userProfileService: BringUserProfileService,
            locationManager: BringLocationManager,
            networkUtil: BringNetworkUtil,
            userSettings: BringUserSettings
    ): BringWalletManager {
        // The scheduler argument is left out, so each manager built here gets its own new
        // single-thread executor; with @Singleton that is one per object graph.
        return BringWalletManager(isWalletEnabled, walletLocalStore, userProfileService, locationManager, networkUtil, userSettings)
    }

    @Provides
    @Singleton
    fun providesRetrofitBringWalletService(
            bringEndpoints: BringEndpoints,
            @OkHttpBringSecureAPI okHttpBringSecureAPI: OkHttpClient,
            loggingInterceptor: BringHttpLoggingInterceptor,
            @RetrofitBringCoreAPISecure retrofitBase: Retrofit
    ): RetrofitBringWalletService {
        // Hands the secure core Retrofit, the core API endpoint and the secure client with the
        // logging interceptor added to reconfigureRetrofit, then creates the wallet service
        // interface from the result.
        return RetrofitModule
                .reconfigureRetrofit(
                        retrofitBase,
                        bringEndpoints.coreApi,
                        BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor)
                )
                .create(RetrofitBringWalletService::class.java)
    }
}
