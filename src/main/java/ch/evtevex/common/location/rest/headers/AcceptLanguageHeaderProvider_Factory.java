/*
 * Builds an AcceptLanguageHeaderProvider from a LocationProvider and a LanguageManager. Each one
 * is pulled from its own provider when get() runs.
 */
package ch.evtevex.common.location.rest.headers;

import ch.evtevex.common.location.LanguageManager;
import ch.evtevex.common.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AcceptLanguageHeaderProvider_Factory implements Factory {
    public final Provider<LocationProvider> locationManagerProvider;

    public final Provider<LanguageManager> languageManagerProvider;

    public AcceptLanguageHeaderProvider_Factory(Provider<LocationProvider> locationManagerProvider,
            Provider<LanguageManager> languageManagerProvider) {
        this.locationManagerProvider = locationManagerProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates the arguments left to right, so the location provider is asked first. If
        // it throws, the language provider is never asked.
        return new AcceptLanguageHeaderProvider(locationManagerProvider.get(), languageManagerProvider.get());
    }
}
