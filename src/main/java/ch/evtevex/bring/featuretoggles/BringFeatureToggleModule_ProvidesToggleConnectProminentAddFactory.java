/*
 * Supplies the prominent-add FeatureToggle. get() resolves a BringFeatureManager via the provider
 * and passes it to BringFeatureToggleModule.providesToggleConnectProminentAdd, rejecting a null
 * result.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleConnectProminentAddFactory implements Factory<FeatureToggle> {
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleConnectProminentAddFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // This factory caches nothing: each call re-queries the provider and re-invokes the module
        // method.
        return providesToggleConnectProminentAdd(this.featureManagerProvider.get());
    }

    public static FeatureToggle providesToggleConnectProminentAdd(BringFeatureManager featureManager) {
        // Throws NullPointerException with this message if the module method gives back null.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleConnectProminentAdd(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
