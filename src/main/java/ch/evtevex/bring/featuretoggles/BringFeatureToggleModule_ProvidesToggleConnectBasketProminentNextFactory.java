/*
 * Yields the prominent-next basket FeatureToggle by passing a provider-supplied
 * BringFeatureManager to BringFeatureToggleModule.providesToggleConnectBasketProminentNext and
 * null-checking the result.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleConnectBasketProminentNextFactory implements Factory<FeatureToggle> {
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleConnectBasketProminentNextFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // The provider is queried on every call, so this factory keeps no toggle of its own.
        return providesToggleConnectBasketProminentNext(this.featureManagerProvider.get());
    }

    public static FeatureToggle providesToggleConnectBasketProminentNext(BringFeatureManager featureManager) {
        // The method is static, so a toggle can be built from a manager without a factory
        // instance; a null result throws.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleConnectBasketProminentNext(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
