/*
 * Builds the suggestions-on-main FeatureToggle. get() asks the provider for a BringFeatureManager
 * and passes it to BringFeatureToggleModule.providesToggleSuggestionsOnMain. A null result is not
 * allowed through.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleSuggestionsOnMainFactory implements Factory<FeatureToggle> {
    /**
     * Only the provider is kept, so no manager is needed until get() runs.
     */
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleSuggestionsOnMainFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // The provider is queried on each call, and the resulting toggle is not stored here.
        return providesToggleSuggestionsOnMain(this.featureManagerProvider.get());
    }

    public static BringFeatureToggleModule_ProvidesToggleSuggestionsOnMainFactory create(Provider<BringFeatureManager> featureManagerProvider) {
        // Returns a newly constructed factory wrapping the given provider on every call.
        return new BringFeatureToggleModule_ProvidesToggleSuggestionsOnMainFactory(featureManagerProvider);
    }

    public static FeatureToggle providesToggleSuggestionsOnMain(BringFeatureManager featureManager) {
        // If the module yields null, this throws NullPointerException with the given message.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleSuggestionsOnMain(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
