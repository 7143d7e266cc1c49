package ch.evtevex.bring.lib.dagger

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@SuppressWarnings(
    "no-obfuscation",
    "rawtypes"
)
class BringLibModule_ProvidesAppSharedPreferencesFactory(
  private val contextProvider: Provider<Context>
) : Factory<SharedPreferences> {
  override fun get(): SharedPreferences {
    val context = contextProvider.get()
    return PreferenceManager.getDefaultSharedPreferences(context)
  }
}
