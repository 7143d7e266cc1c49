/*
 * Builds a fresh language manager on every call from the provided context and the mocked language
 * setting, which is read once at creation, so later setting changes do not reach a manager already
 * built.
 */
package ch.evtevex.bring.lib.dagger

import android.content.Context
import ch.evtevex.bring.location.BringLanguageManager
import ch.evtevex.common.lib.preferences.AppSettings
import dagger.internal.Factory
import dagger.internal.Provider

class BringLibModule_ProvidesBringLanguageManagerFactory(
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val bringAppSettingsProvider: Provider<AppSettings>
) : Factory<BringLanguageManager> {
    override fun get(): BringLanguageManager {
        val context = contextProvider.get()
        val settings = bringAppSettingsProvider.get()
        return BringLanguageManager(context, settings.mockedLanguage.get())
    }
}
