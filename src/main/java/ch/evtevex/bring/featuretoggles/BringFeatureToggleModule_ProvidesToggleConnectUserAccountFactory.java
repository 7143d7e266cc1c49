/*
 * Delivers the user-account FeatureToggle by passing a provider-supplied BringFeatureManager to
 * BringFeatureToggleModule.providesToggleConnectUserAccount and null-checking what comes back.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleConnectUserAccountFactory implements Factory<FeatureToggle> {
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleConnectUserAccountFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // The provider is consulted on each call rather than once at construction.
        return providesToggleConnectUserAccount(this.featureManagerProvider.get());
    }

    public static FeatureToggle providesToggleConnectUserAccount(BringFeatureManager featureManager) {
        // Can be called directly with a manager; a null toggle from the module causes
        // NullPointerException.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleConnectUserAccount(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
