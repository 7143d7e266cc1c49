/*
 * Builds a BringWalletManager for Dagger. get pulls one value from each of seven providers and
 * hands them to the static providesBringWalletManager, which adds a dedicated scheduler and calls
 * the constructor. The factory holds no state besides its providers, so every get yields a new
 * manager.
 */
package ch.evtevex.bring.wallet.common.dagger

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.rest.service.BringUserProfileService

import dagger.internal.Factory
import dagger.internal.Provider

import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors

class `BringWalletModule_ProvidesBringWalletManager$Bring_Wallet_Common_bringProductionUploadFactory`(
    val walletToggleProvider: Provider<BinaryFeatureToggle>,
    val localWalletStoreProvider: Provider<BringLocalWalletStore>,
    val userProfileServiceProvider: Provider<BringUserProfileService>,
    val locationProvider: Provider<BringLocationProvider>,
    val networkUtilProvider: Provider<BringNetworkUtil>,
    val userSettingsProvider: Provider<BringUserSettings>,
    val walletTrackingManagerProvider: Provider<BringWalletTrackingManager>,
) : Factory<BringWalletManager> {

    /**
     * Each call resolves every provider anew and builds a new manager with its own new
     * single-thread executor; nothing in this class caches the result.
     */
    override fun get(): BringWalletManager = providesBringWalletManager(
        walletToggle = walletToggleProvider.get(),
        localWalletStore = localWalletStoreProvider.get(),
        userProfileService = userProfileServiceProvider.get(),
        locationProvider = locationProvider.get(),
        networkUtil = networkUtilProvider.get(),
        userSettings = userSettingsProvider.get(),
        walletTrackingManager = walletTrackingManagerProvider.get(),
    )

    companion object {

        // Exposed as a Java static method so it can be called without a factory instance; unlike
        // the other factories here it needs no null check, since a Kotlin constructor call cannot
        // return null.
        @JvmStatic
        internal fun providesBringWalletManager(
            walletToggle: BinaryFeatureToggle,
            localWalletStore: BringLocalWalletStore,
            userProfileService: BringUserProfileService,
            locationProvider: BringLocationProvider,
            networkUtil: BringNetworkUtil,
            userSettings: BringUserSettings,
            walletTrackingManager: BringWalletTrackingManager,
        ): BringWalletManager {
            // The wallet manager works on its own single-threaded scheduler
            val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
            // The tracking holder goes in under the parameter name trackingManager, and the
            // scheduler created above is passed only to this manager.
            return BringWalletManager(
                walletToggle = walletToggle,
                localWalletStore = localWalletStore,
                userProfileService = userProfileService,
                locationProvider = locationProvider,
                networkUtil = networkUtil,
                userSettings = userSettings,
                trackingManager = walletTrackingManager,
                scheduler = scheduler,
            )
        }
    }
}
