package ch.evtevex.bring.lib.dagger

import ch.evtevex.bring.lib.rest.okhttp.BringUserUuidHeaderProvider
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
class BringLibModule_ProvidesHeaderProviderFactory(
  private val headerProvider: Provider<BringUserUuidHeaderProvider>
) : Factory<BringUserUuidHeaderProvider> {
  override fun get(): BringUserUuidHeaderProvider {
    return headerProvider.get()
  }
}
