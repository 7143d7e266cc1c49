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
class BringLibModule_ProvidesRemoteConfigOverridesFactory(
    private val appSettingsProvider: Provider<BringAppSettings>,
) : Factory<Set<@JvmSuppressWildcards Pair<String, Any>>> {
  override fun get(): Set<@JvmSuppressWildcards Pair<String, Any>> =
    appSettingsProvider.get().remoteConfigOverrides
}
