/*
 * Supplies a PreferenceHelper over the app's user-data preferences. It reads the Context from its
 * provider on each get() and builds a new helper every time.
 */
package ch.evtevex.bring.persistence.dagger

import android.content.Context
import android.content.SharedPreferences

import ch.evtevex.common.persistence.preferences.PreferenceHelper

import dagger.internal.Factory
import dagger.internal.Provider

class BringPreferencesModule_ProvidesUserDataPreferencesFactory(val contextProvider: Provider<Context>) : Factory<PreferenceHelper> {

    override fun get(): PreferenceHelper {
        val context = contextProvider.get()
        // Every helper built here wraps the same "user-data" preferences file.
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("user-data", Context.MODE_PRIVATE)
        return PreferenceHelper(sharedPreferences)
    }
}
