/*
 * Builds a new BringCatalogLanguageProvider on each get() call. It asks the injected providers for
 * the location provider and language manager at that moment, not when the factory is constructed.
 */
package ch.evtevex.bring.location;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringCatalogLanguageProvider_Factory implements Factory {
    public final Provider<BringLocationProvider> locationProvider;
    public final Provider<BringLanguageManager> languageManagerProvider;

    public BringCatalogLanguageProvider_Factory(Provider<BringLocationProvider> locationProvider,
            Provider<BringLanguageManager> languageManagerProvider) {
        this.locationProvider = locationProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    /**
     * Both dependencies are resolved lazily, so a provider that fails does so here rather than
     * when the factory is wired up.
     */
    @Override public Object get() {
        return new BringCatalogLanguageProvider(locationProvider.get(), languageManagerProvider.get());
    }
}
