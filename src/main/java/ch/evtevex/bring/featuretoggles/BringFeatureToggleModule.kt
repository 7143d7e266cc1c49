/*
 * Binds the feature-flag pieces for injection: Retrofit service proxies built from the Retrofit
 * qualified "bringSecureApiMoshi", a build-time Boolean, BringFeatureToggleService under the
 * common FeatureToggleService interface, two set contributions, and many toggles. Qualified
 * toggles are lambdas over BringFeatureManager that call either isFeatureEnabled, with a name plus
 * an optional feature type and remote config key, or getCustomFeatureToggleFlag, with a key.
 * Unqualified typed toggles all come from FeatureToggleManager.createFeatureToggle. No provider
 * here is scoped, so each injection runs its provider body again.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentPreferences
import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle
import ch.evtevex.bring.featuretoggles.model.BringFeatureType
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamBadgeFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListActivitystreamFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringOffersTabAlternativeSortingFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle
import ch.evtevex.bring.featuretoggles.model.BringRetailerOnMainToggle
import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitAudienceService
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureService
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureTogglePublicService
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureToggleService
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.featuretoggles.service.FeatureToggleService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing

import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle
import ch.evtevex.bring.featuretoggles.model.BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle
import ch.evtevex.bring.featuretoggles.model.MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named

import retrofit2.Retrofit

/**
 * Provider bodies as in the checked-in `BringFeatureToggleModule_Provides*Factory` classes.
 * Binary toggles wrap the feature manager in a lambda, so the flag is read again on every check,
 * not frozen when it is injected; typed toggles are built from the assigned toggle state.
 *
 * The qualifiers that told the [BinaryFeatureToggle] bindings (and the development-flavor Boolean)
 * apart were stripped; they carry @Named names after their providers ("isLoyaltyCardsEnabled" as
 * wallet/common/dagger/BringWalletModule already injects it), which the injection sites are asked
 * to use.
 */
@Module
object BringFeatureToggleModule {

    /**
     * Because this provider is unscoped, every injection calls retrofit.create again and gets a
     * new proxy; all four service providers share the same qualified Retrofit and so the same base
     * URL and converters.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitBringFeatureService(@Named("bringSecureApiMoshi") retrofit: Retrofit): BringRetrofitFeatureService =
        retrofit.create(BringRetrofitFeatureService::class.java)

    /**
     * Same pattern as above, with only the interface class passed to create changed; Retrofit
     * rejects a class that is not an interface at this call.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitBringFeatureToggleService(@Named("bringSecureApiMoshi") retrofit: Retrofit): BringRetrofitFeatureToggleService =
        retrofit.create(BringRetrofitFeatureToggleService::class.java)

    @JvmStatic
    @Provides
    fun providesRetrofitBringFeatureTogglePublicService(@Named("bringSecureApiMoshi") retrofit: Retrofit): BringRetrofitFeatureTogglePublicService =
        retrofit.create(BringRetrofitFeatureTogglePublicService::class.java)

    @JvmStatic
    @Provides
    fun providesRetrofitAudienceService(@Named("bringSecureApiMoshi") retrofit: Retrofit): BringRetrofitAudienceService =
        retrofit.create(BringRetrofitAudienceService::class.java)

    @JvmStatic
    @Provides
    @Named("isDevelopmentFlavor")
    fun providesIsDevelopmentFlavor(): Boolean {
        // BuildConfig fixes this value when the variant is compiled, so it never changes at
        // runtime.
        return BuildConfig.IS_DEVELOPMENT_FLAVOR
    }

    /**
     * Exposes the concrete service under the shared interface. Dagger must be able to build
     * BringFeatureToggleService itself, and because this provider adds no scope, whether instances
     * are shared depends on that class.
     */
    @JvmStatic
    @Provides
    fun providesBringFeatureToggleService(bringFeatureToggleService: BringFeatureToggleService): FeatureToggleService =
        bringFeatureToggleService

    @JvmStatic
    @Provides
    @IntoSet
    fun providesBringBackendUserSettingsProcessing(experimentManager: BringExperimentManager): BackendUserSettingsProcessing =
        experimentManager

    /**
     * Likewise puts the experiment preferences into Set<FactoryResetWorker>, so a factory reset
     * run through that set also reaches them.
     */
    @JvmStatic
    @Provides
    @IntoSet
    fun providesBringFactoryResetWorker(experimentPreferences: BringExperimentPreferences): FactoryResetWorker =
        experimentPreferences

    @JvmStatic
    @Provides
    @Named("itemPredictor")
    fun providesBringFeatureToggleItemPredictor(featureManager: BringFeatureManager): BinaryFeatureToggle =
        BinaryFeatureToggle {
            // The named argument skips the feature-type parameter, so only the name and the remote
            // key feature_item_predictor_enabled are passed; PersonalizedSearch below passes both
            // positionally.
            featureManager.isFeatureEnabled(
                "ItemPredictor",
                remoteConfigurationFlag = BringFeatureManager.RemoteConfigFeatureToggle("feature_item_predictor_enabled", listOf("true"))
            )
        }

    @JvmStatic
    @Provides
    @Named("personalizedSearch")
    fun providesBringFeatureTogglePersonalizedSearch(featureManager: BringFeatureManager): BinaryFeatureToggle =
        BinaryFeatureToggle {
            // The positional order here is name, feature type, then remote config flag, the same
            // order AssistantLists uses.
            featureManager.isFeatureEnabled(
                "PersonalizedSearch",
                BringFeatureType.BRING_FEATURE_PERSONALIZED_SEARCH,
                BringFeatureManager.RemoteConfigFeatureToggle("feature_improved_search", listOf("true"))
            )
        }

    /**
     * The assistant (Google lists) sync of partners/BringPartnersManager: a bought feature or the
     * remote config flag "feature_assistant_lists_enabled" = "true".
     */
    @JvmStatic
    @Provides
    @Named("assistantLists")
    fun providesToggleAssistantLists(featureManager: BringFeatureManager): FeatureToggle =
        FeatureToggle {
            // This provider returns the app's FeatureToggle type rather than BinaryFeatureToggle,
            // so injection sites must request FeatureToggle with @Named("assistantLists").
            featureManager.isFeatureEnabled(
                "AssistantLists",
                BringFeatureType.BRING_FEATURE_ASSISTANT_LISTS,
                BringFeatureManager.RemoteConfigFeatureToggle("feature_assistant_lists_enabled", listOf("true"))
            )
        }

    /**
     * Only the name is passed, with no feature type and no remote config key.
     */
    @JvmStatic
    @Provides
    @Named("betterRecently")
    fun providesBetterRecently(featureManager: BringFeatureManager): BinaryFeatureToggle =
        BinaryFeatureToggle { featureManager.isFeatureEnabled("betterRecently") }

    /**
     * Injection sites must match the qualifier string exactly, while the flag actually read is
     * "loyaltyCards".
     */
    @JvmStatic
    @Provides
    @Named("isLoyaltyCardsEnabled")
    fun providesToggleIsLoyaltyCardsEnabled(featureManager: BringFeatureManager): BinaryFeatureToggle =
        BinaryFeatureToggle { featureManager.getCustomFeatureToggleFlag("loyaltyCards", true) }

    /**
     * The qualifier is "isSlicesEnabled" but the key read is "slicesFeatureToggle"; editing the
     * key changes which flag is read without any compile error.
     */
    @JvmStatic
    @Provides
    @Named("isSlicesEnabled")
    fun providesToggleIsSlicesEnabled(featureManager: BringFeatureManager): BinaryFeatureToggle =
        BinaryFeatureToggle { featureManager.getCustomFeatureToggleFlag("slicesFeatureToggle", true) }

    /**
     * The qualifier is spelled "ratingHarverster" while the key is "ratingHarvester"; injection
     * sites must use the qualifier's spelling.
     */
    @JvmStatic
    @Provides
    @Named("ratingHarverster")
    fun providesToggleRatingHarverster(featureManager: BringFeatureManager): BinaryFeatureToggle =
        BinaryFeatureToggle { featureManager.getCustomFeatureToggleFlag("ratingHarvester", true) }

    @JvmStatic
    @Provides
    @Named("shopperDNA")
    fun providesToggleShopperDNA(featureManager: BringFeatureManager): BinaryFeatureToggle =
        BinaryFeatureToggle { featureManager.getCustomFeatureToggleFlag("shopperDNA", true) }

    @JvmStatic
    @Provides
    @Named("statistics")
    fun providesToggleStatics(featureManager: BringFeatureManager): BinaryFeatureToggle =
        // Despite the provider's name, this is the statistics flag.
        BinaryFeatureToggle { featureManager.getCustomFeatureToggleFlag("statics", true) }

    /**
     * Typed toggles carry no qualifier, so the class alone is the Dagger key.
     * createFeatureToggle's type argument is inferred from the declared return type, so changing
     * that type changes which toggle is created.
     */
    @JvmStatic
    @Provides
    fun providesToggleOffersTabAlternativeSort(featureToggleManager: FeatureToggleManager): BringOffersTabAlternativeSortingFeatureToggle =
        featureToggleManager.createFeatureToggle()

    @JvmStatic
    @Provides
    fun providesActivatorPerformanceOnMainToggle(featureToggleManager: FeatureToggleManager): BringActivatorPerformanceOnMainFeatureToggle =
        featureToggleManager.createFeatureToggle()

    /**
     * The method name says list styles but the type is BringListAppearanceFeatureToggle; Dagger
     * matches on the type, so the method name has no effect on injection.
     */
    @JvmStatic
    @Provides
    fun providesListStylesFeatureToggle(featureToggleManager: FeatureToggleManager): BringListAppearanceFeatureToggle =
        featureToggleManager.createFeatureToggle()

    @JvmStatic
    @Provides
    fun providesOnboardingTasksFeatureToggle(featureToggleManager: FeatureToggleManager): BringOnboardingTasksFeatureToggle =
        featureToggleManager.createFeatureToggle()

    @JvmStatic
    @Provides
    fun providesItemPurchaseConditionsFeatureToggle(featureToggleManager: FeatureToggleManager): BringItemPurchaseConditionsFeatureToggle =
        featureToggleManager.createFeatureToggle()

    /**
     * The activity stream and its badge are separate types, so each is requested and checked on
     * its own.
     */
    @JvmStatic
    @Provides
    fun providesListActivityStreamFeatureToggle(featureToggleManager: FeatureToggleManager): BringListActivitystreamFeatureToggle =
        featureToggleManager.createFeatureToggle()

    @JvmStatic
    @Provides
    fun providesListActivitystreamBadgeFeatureToggle(featureToggleManager: FeatureToggleManager): BringListActivitystreamBadgeFeatureToggle =
        featureToggleManager.createFeatureToggle()

    @JvmStatic
    @Provides
    fun providesRetailerOnMainFeatureToggle(featureToggleManager: FeatureToggleManager): BringRetailerOnMainToggle =
        featureToggleManager.createFeatureToggle()

    @JvmStatic
    @Provides
    fun providesUnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(featureToggleManager: FeatureToggleManager): UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle =
        featureToggleManager.createFeatureToggle()

    @JvmStatic
    @Provides
    fun providesAddToListToggle(featureToggleManager: FeatureToggleManager): BringAddToListToggle =
        featureToggleManager.createFeatureToggle()

    @JvmStatic
    @Provides
    fun providesCompactCardsToggle(featureToggleManager: FeatureToggleManager): BringCompactCardsToggle =
        featureToggleManager.createFeatureToggle()

    @JvmStatic
    @Provides
    fun providesMoveBrochureCarouselBelowRecentlyUsedOnMainToggle(featureToggleManager: FeatureToggleManager): BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle =
        featureToggleManager.createFeatureToggle()

    /**
     * The mapped and unmapped user-item toggles are distinct classes with separate bindings, so
     * enabling one says nothing about the other.
     */
    @JvmStatic
    @Provides
    fun providesMappedUserItemsToMatchMoreSponsoredProductsFeatureToggle(featureToggleManager: FeatureToggleManager): MappedUserItemsToMatchMoreSponsoredProductsFeatureToggle =
        featureToggleManager.createFeatureToggle()

    /**
     * The development (presentation) mode: on when the presentation-mode feature is held. The
     * newest checked-in factory reads a signing-key check that FeatureToggleManager doesn't have;
     * this is the earlier generation's rule (features/BringFeatureToggleModule$providesToggleDevelopmentMode$1).
     * The screens inject it as the presentation-mode and development-mode toggle.
     */
    @JvmStatic
    @Provides
    @Named("developmentMode")
    fun providesToggleDevelopmentMode(featureManager: BringFeatureManager): BinaryFeatureToggle =
        BinaryFeatureToggle { featureManager.isFeatureEnabled("DevelopmentMode", BringFeatureType.BRING_FEATURE_PRESENTATION_MODE) }

    /**
     * The same development mode for the screens that take the app's own [FeatureToggle] type.
     */
    @JvmStatic
    @Provides
    @Named("developmentMode")
    fun providesToggleDevelopmentModeFeatureToggle(featureManager: BringFeatureManager): FeatureToggle =
        FeatureToggle { featureManager.isFeatureEnabled("DevelopmentMode", BringFeatureType.BRING_FEATURE_PRESENTATION_MODE) }
}
