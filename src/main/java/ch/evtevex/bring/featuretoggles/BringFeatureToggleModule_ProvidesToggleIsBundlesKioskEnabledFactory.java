/*
 * Provides the bundles-kiosk FeatureToggle. get() obtains a BringFeatureManager from the stored
 * provider and forwards it to BringFeatureToggleModule.providesToggleIsBundlesKioskEnabled, with a
 * null guard on the result.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleIsBundlesKioskEnabledFactory implements Factory<FeatureToggle> {
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleIsBundlesKioskEnabledFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // Each invocation fetches the manager again; the factory holds no toggle between calls.
        return providesToggleIsBundlesKioskEnabled(this.featureManagerProvider.get());
    }

    public static FeatureToggle providesToggleIsBundlesKioskEnabled(BringFeatureManager featureManager) {
        // A null return from the module method throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleIsBundlesKioskEnabled(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
