package ch.evtevex.common.offers.dagger

import android.content.Context
import android.os.Build
import ch.evtevex.bring.utils.getVersionCode
import ch.evtevex.bring.utils.getVersionName
import dagger.internal.Factory
import dagger.internal.Provider
import java.util.Locale

/**
 * Class used by the Dagger dependency injector in order to provide the client description (OS, device and app version) sent to Offerista.
 */
class OfferistaModule_ProvideOfferistaClientFactory(private val contextProvider: Provider<Context>) :
  Factory<String> {

  override fun get(): String {
    val context = contextProvider.get()
    // Locale.ENGLISH keeps the numbers ASCII on any device locale, e.g. "Android 14 (API 34);
    // SAMSUNG SM-A5; 3.2.1 (3021)".
    return String.format(Locale.ENGLISH,
      "Android %s (API %d); %s %s; %s (%d)",
      Build.VERSION.RELEASE,
      Build.VERSION.SDK_INT,
      Build.MANUFACTURER.uppercase(Locale.ENGLISH),
      Build.MODEL,
      context.getVersionName(),
      context.getVersionCode())
  }
}
