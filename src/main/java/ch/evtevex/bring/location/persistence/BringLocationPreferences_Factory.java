/*
 * Creates a BringLocationPreferences from an Android Context that is resolved from the provider on
 * each get() call; the constructor only stores the provider.
 */
package ch.evtevex.bring.location.persistence;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocationPreferences_Factory implements Factory {
    public final Provider<Context> contextProvider;

    public BringLocationPreferences_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        return new BringLocationPreferences(contextProvider.get());
    }
}
