/*
 * Builds an AppSettings from the Android Context taken from the injected provider. The context is
 * fetched on each get(), and each call returns a new AppSettings.
 */
package ch.evtevex.common.lib.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppSettings_Factory implements Factory {
    public final Provider<Context> contextProvider;

    public AppSettings_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new AppSettings(contextProvider.get());
    }
}
