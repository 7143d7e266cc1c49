/*
 * Dagger factory that reads the "dev-file-logging-enabled" boolean preference through AppSettings
 * on each get(), passing false as the default.
 */
package ch.evtevex.common.lib.dagger

import ch.evtevex.common.lib.preferences.AppSettings
import dagger.internal.Factory
import dagger.internal.Provider

class CommonLibModule_ProvidesBringRestLoggingEnabledFactory : Factory<Boolean> {
    val appSettingProvider: Provider<AppSettings>

    constructor(appSettingProvider: Provider<AppSettings>) {
        this.appSettingProvider = appSettingProvider
    }

    override fun get() = appSettingProvider.get().preferenceHelper.readBooleanPreference("dev-file-logging-enabled", false)
}
