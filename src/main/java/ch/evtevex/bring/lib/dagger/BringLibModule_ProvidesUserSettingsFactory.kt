/*
 * Forwards the user settings from the wrapped provider as the user settings binding, throwing if
 * it yields null; every call reads the provider afresh.
 */
package ch.evtevex.bring.lib.dagger

import ch.evtevex.bring.lib.preferences.BringUserSettings
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringLibModule_ProvidesUserSettingsFactory(@JvmField val settingsProvider: Provider<BringUserSettings>) : Factory<BringUserSettings> {
    override fun get(): BringUserSettings {
        val settings: BringUserSettings = settingsProvider.get()
        Preconditions.checkNotNullFromProvides(settings)
        return settings
    }
}
