/*
 * Creates the mini-market FeatureToggle. get() draws a BringFeatureManager from the injected
 * provider, passes it to BringFeatureToggleModule.providesToggleMiniMarket, and rejects a null
 * result.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleMiniMarketFactory implements Factory<FeatureToggle> {
    /**
     * Storing the provider defers the manager lookup until a toggle is actually requested.
     */
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleMiniMarketFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // Both the manager and the toggle are obtained afresh on every call.
        return providesToggleMiniMarket(this.featureManagerProvider.get());
    }

    public static BringFeatureToggleModule_ProvidesToggleMiniMarketFactory create(Provider<BringFeatureManager> featureManagerProvider) {
        // Each call builds a separate factory for the supplied provider; no instance is reused.
        return new BringFeatureToggleModule_ProvidesToggleMiniMarketFactory(featureManagerProvider);
    }

    public static FeatureToggle providesToggleMiniMarket(BringFeatureManager featureManager) {
        // A null toggle triggers NullPointerException with this message rather than being
        // returned.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleMiniMarket(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
