/*
 * Yields the supermarket FeatureToggle by taking a BringFeatureManager from the stored provider,
 * calling BringFeatureToggleModule.providesToggleSupermarket with it, and null-checking the
 * returned toggle.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleSupermarketFactory implements Factory<FeatureToggle> {
    /**
     * A provider is held instead of a manager, which postpones the lookup until get().
     */
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleSupermarketFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // Every call repeats the manager lookup and the module call; nothing is memoised.
        return providesToggleSupermarket(this.featureManagerProvider.get());
    }

    public static BringFeatureToggleModule_ProvidesToggleSupermarketFactory create(Provider<BringFeatureManager> featureManagerProvider) {
        // Each call produces a distinct factory around the supplied provider.
        return new BringFeatureToggleModule_ProvidesToggleSupermarketFactory(featureManagerProvider);
    }

    public static FeatureToggle providesToggleSupermarket(BringFeatureManager featureManager) {
        // A null from the module method is turned into NullPointerException with this message.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleSupermarket(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
