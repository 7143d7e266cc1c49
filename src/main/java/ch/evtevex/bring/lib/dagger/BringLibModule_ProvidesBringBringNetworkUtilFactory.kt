package ch.evtevex.bring.lib.dagger

import android.content.Context
import ch.evtevex.bring.networking.BringNetworkUtil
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
class BringLibModule_ProvidesBringBringNetworkUtilFactory(
  private val contextProvider: Provider<Context>
) : Factory<BringNetworkUtil> {
  override fun get(): BringNetworkUtil {
    val context = contextProvider.get()
    return BringNetworkUtil(context)
  }
}
