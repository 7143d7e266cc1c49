/*
 * Obtains the inline-area-chooser FeatureToggle by handing a BringFeatureManager from the stored
 * provider to BringFeatureToggleModule.providesToggleConnectInlineAreaChooser. A null result is
 * refused.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleConnectInlineAreaChooserFactory implements Factory<FeatureToggle> {
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleConnectInlineAreaChooserFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // The manager is looked up anew on each call, so the toggle reflects whatever the provider
        // currently supplies.
        return providesToggleConnectInlineAreaChooser(this.featureManagerProvider.get());
    }

    public static FeatureToggle providesToggleConnectInlineAreaChooser(BringFeatureManager featureManager) {
        // Static entry point that needs only a manager; a null module result throws
        // NullPointerException.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleConnectInlineAreaChooser(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
