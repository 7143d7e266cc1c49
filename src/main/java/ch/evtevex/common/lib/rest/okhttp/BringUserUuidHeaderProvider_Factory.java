/*
 * Builds a BringUserUuidHeaderProvider from the UserSettings that the user-settings module factory
 * supplies, with a new header provider on each get().
 */
package ch.evtevex.common.lib.rest.okhttp;

import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesUserSettingsFactory;
import ch.evtevex.common.lib.preferences.UserSettings;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringUserUuidHeaderProvider_Factory implements Factory {
    public final BringLibModule_ProvidesUserSettingsFactory userSettingsProvider;

    public BringUserUuidHeaderProvider_Factory(BringLibModule_ProvidesUserSettingsFactory userSettingsProvider) {
        this.userSettingsProvider = userSettingsProvider;
    }

    @Override
    public final Object get() {
        // The module factory's get() returns Object, so the cast is needed, and a value of any
        // other type throws ClassCastException here.
        return new BringUserUuidHeaderProvider((UserSettings) userSettingsProvider.get());
    }
}
