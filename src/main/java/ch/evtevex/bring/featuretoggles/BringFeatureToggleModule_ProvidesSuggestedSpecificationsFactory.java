/*
 * Builds the suggested-specifications FeatureToggle. get() pulls a BringFeatureManager from the
 * injected provider and passes it to BringFeatureToggleModule.providesSuggestedSpecifications. The
 * result is null-checked before it is returned.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesSuggestedSpecificationsFactory implements Factory<FeatureToggle> {
    /**
     * Keeps the provider rather than a manager, so the manager is only looked up when get() runs.
     */
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesSuggestedSpecificationsFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // The manager is fetched from the provider on every call and is not cached in this
        // factory.
        return providesSuggestedSpecifications(this.featureManagerProvider.get());
    }

    public static BringFeatureToggleModule_ProvidesSuggestedSpecificationsFactory create(Provider<BringFeatureManager> featureManagerProvider) {
        return new BringFeatureToggleModule_ProvidesSuggestedSpecificationsFactory(featureManagerProvider);
    }

    public static FeatureToggle providesSuggestedSpecifications(BringFeatureManager featureManager) {
        // If the module method returns null, this throws NullPointerException with the given
        // message instead of passing null on.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesSuggestedSpecifications(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
