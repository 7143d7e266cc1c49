/*
 * Turns properties of BringFeatureToggleManager into nine qualified Boolean values that other
 * classes can inject. Each provider reads one manager property and returns it unchanged. The three
 * marked @Singleton are read once per graph; the rest are read on every injection.
 */
package ch.evtevex.bring.core.featuretoggle

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * complete = false because the manager binding comes from elsewhere in the graph, and library =
 * true so flags that nothing injects raise no error.
 */
@Module(complete = false, library = true)
class BringFeatureToggleModule {
    @ToggleItemPredictor
    @Provides
    fun providesBringFeatureToggleItemPredictor(featureToggleManager: BringFeatureToggleManager): Boolean {
        return featureToggleManager.isItemPredictorEnabled
    }

    @TogglePersonalizedSearch
    @Provides
    fun providesBringFeatureTogglePersonalizedSearch(featureToggleManager: BringFeatureToggleManager): Boolean {
        return featureToggleManager.isPersonalizedSearchEnabled
    }

    @ToggleIsPartOfImprovedSearchBetaTest
    @Provides
    fun providesToggleIsPartOfImprovedSearchBetaTest(featureToggleManager: BringFeatureToggleManager): Boolean {
        return featureToggleManager.isPartOfImprovedSearchBetaTest
    }

    /**
     * The qualifier is ToggleIsWalletEnabled while the method name says loyalty cards, so
     * injection points must use the qualifier.
     */
    @ToggleIsWalletEnabled
    @Provides
    fun providesToggleIsLoyaltyCardsEnabled(featureToggleManager: BringFeatureToggleManager): Boolean {
        return featureToggleManager.isWalletEnabled
    }

    @ToggleBundlesKiosk
    @Provides
    fun providesToggleIsBundlesKioskEnabled(featureToggleManager: BringFeatureToggleManager): Boolean {
        return featureToggleManager.isBundlesKioskEnabled
    }

    @ToggleSlices
    @Provides
    fun providesToggleIsSlicesEnabled(featureToggleManager: BringFeatureToggleManager): Boolean {
        return featureToggleManager.isSlicesEnabled
    }

    @ToggleAssistantLists
    @Singleton
    @Provides
    fun providesToggleAssistantLists(featureToggleManager: BringFeatureToggleManager): Boolean {
        return featureToggleManager.isAssistantListsEnabled
    }

    @ToggleSuggestionsOnMain
    @Singleton
    @Provides
    fun providesToggleSuggestionsOnMain(featureToggleManager: BringFeatureToggleManager): Boolean {
        return featureToggleManager.isSuggestionsOnMainEnabled
    }

    @ToggleStatistics
    @Singleton
    @Provides
    fun providesToggleStatics(featureToggleManager: BringFeatureToggleManager): Boolean {
        return featureToggleManager.isStatisticsEnabled
    }
}
