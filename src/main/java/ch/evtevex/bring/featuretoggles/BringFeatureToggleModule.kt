package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.RetrofitAudienceService
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.RetrofitBringFeatureService

import retrofit2.Retrofit

/**
 * Each toggle wraps a BringFeatureManager property in a lambda. The flag is read again on every
 * check, not frozen when it is injected.
 */
object BringFeatureToggleModule {

    @JvmStatic
    fun providesRetrofitBringFeatureService(retrofit: Retrofit): RetrofitBringFeatureService {
        // Created from the injected Retrofit, so it uses that instance's base URL and converters.
        return retrofit.create(RetrofitBringFeatureService::class.java)
    }

    @JvmStatic
    fun providesRetrofitAudienceService(retrofit: Retrofit): RetrofitAudienceService {
        return retrofit.create(RetrofitAudienceService::class.java)
    }

    @JvmStatic
    fun providesIsDevelopmentFlavor(): Boolean {
        // This is a build-time constant, fixed per flavor and never changed at runtime.
        return BuildConfig.IS_DEVELOPMENT_FLAVOR
    }

    @JvmStatic
    fun providesBringFeatureToggleItemPredictor(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isItemPredictorEnabled }
    }

    @JvmStatic
    fun providesBringFeatureTogglePersonalizedSearch(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isPersonalizedSearchEnabled }
    }

    @JvmStatic
    fun providesToggleIsLoyaltyCardsEnabled(featureManager: BringFeatureManager): FeatureToggle {
        // The loyalty cards toggle is backed by the wallet flag. Keep this mapping if either name
        // changes.
        return FeatureToggle { featureManager.isWalletEnabled }
    }

    @JvmStatic
    fun providesToggleIsBundlesKioskEnabled(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isBundlesKioskEnabled }
    }

    @JvmStatic
    fun providesToggleIsSlicesEnabled(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isSlicesEnabled }
    }

    @JvmStatic
    fun providesToggleAssistantLists(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isAssistantListsEnabled }
    }

    @JvmStatic
    fun providesToggleSuggestionsOnMain(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isSuggestionsOnMainEnabled }
    }

    @JvmStatic
    fun providesToggleStatics(featureManager: BringFeatureManager): FeatureToggle {
        // Despite the provider's name, this returns the statistics flag.
        return FeatureToggle { featureManager.isStatisticsEnabled }
    }

    /**
     * Unlike most providers here, this name has no "Toggle" prefix. The same goes for the next
     * one.
     */
    @JvmStatic
    fun providesBetterRecently(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isBetterRecentlyEnabled }
    }

    @JvmStatic
    fun providesSuggestedSpecifications(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isSuggestedSpecificationsEnabled }
    }

    @JvmStatic
    fun providesToggleDevelopmentMode(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isDevelopmentModeEnabled }
    }

    @JvmStatic
    fun providesToggleMiniMarket(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isMiniMarketEnabled }
    }

    @JvmStatic
    fun providesToggleConnectProminentAdd(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isConnectProminentAddEnabled }
    }

    @JvmStatic
    fun providesToggleConnectInlineAreaChooser(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isConnectInlineAreaChooserEnabled }
    }

    @JvmStatic
    fun providesToggleConnectBasketVoucher(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isConnectBasketVoucherEnabled }
    }

    @JvmStatic
    fun providesToggleSupermarket(featureManager: BringFeatureManager): FeatureToggle {
        // This reads the Connect supermarket flag, although "Connect" is not in the provider's
        // name.
        return FeatureToggle { featureManager.isConnectSupermarketEnabled }
    }

    @JvmStatic
    fun providesToggleConnectUserAccount(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isConnectUserAccountEnabled }
    }

    @JvmStatic
    fun providesToggleConnectBasketProminentNext(featureManager: BringFeatureManager): FeatureToggle {
        return FeatureToggle { featureManager.isConnectBasketProminentNextEnabled }
    }
}
