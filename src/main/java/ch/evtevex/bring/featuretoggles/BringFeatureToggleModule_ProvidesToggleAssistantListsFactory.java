/*
 * Produces the assistant-lists FeatureToggle. Each get() resolves a BringFeatureManager through
 * the stored provider and hands it to BringFeatureToggleModule.providesToggleAssistantLists. A
 * null result is rejected.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleAssistantListsFactory implements Factory<FeatureToggle> {
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleAssistantListsFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // There is no caching here, so each call asks the provider again and calls the module
        // method again.
        return providesToggleAssistantLists(this.featureManagerProvider.get());
    }

    public static BringFeatureToggleModule_ProvidesToggleAssistantListsFactory create(Provider<BringFeatureManager> featureManagerProvider) {
        // Each call returns a new factory wrapping the given provider. Instances are not shared
        // because each one holds its own provider.
        return new BringFeatureToggleModule_ProvidesToggleAssistantListsFactory(featureManagerProvider);
    }

    public static FeatureToggle providesToggleAssistantLists(BringFeatureManager featureManager) {
        // A null from the module method raises NullPointerException carrying this message.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleAssistantLists(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
