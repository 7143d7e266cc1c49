/*
 * Dagger factory that exposes AppSettings' remoteConfigOverrides, typed only as Any and read from
 * the provider again on each get() call.
 */
package ch.evtevex.common.lib.dagger

import ch.evtevex.common.lib.preferences.AppSettings
import dagger.internal.Factory
import dagger.internal.Provider

class CommonLibModule_ProvidesRemoteConfigOverridesFactory : Factory<Any> {
    val appSettingsProvider: Provider<AppSettings>

    constructor(appSettingsProvider: Provider<AppSettings>) {
        this.appSettingsProvider = appSettingsProvider
    }

    override fun get(): Any = appSettingsProvider.get().remoteConfigOverrides
}
