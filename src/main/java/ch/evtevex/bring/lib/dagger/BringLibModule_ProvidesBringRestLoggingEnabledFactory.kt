package ch.evtevex.bring.lib.dagger

import ch.evtevex.bring.lib.preferences.BringAppSettings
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
class BringLibModule_ProvidesBringRestLoggingEnabledFactory(
  private val appSettingProvider: Provider<BringAppSettings>
) : Factory<Boolean> {
  override fun get(): Boolean {
    return appSettingProvider.get().isFileLoggingEnabled
  }
}
