package ch.evtevex.bring.lib.dagger

import android.content.Context
import android.location.Location
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.utils.extensions.splitToPair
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
class BringLibModule_ProvidesBringLocationManagerFactory(
  private val contextProvider: Provider<Context>,
  private val bringAppSettingsProvider: Provider<BringAppSettings>
) : Factory<BringLocationManager> {
  override fun get(): BringLocationManager {
    val context = contextProvider.get()
    val bringAppSettings = bringAppSettingsProvider.get()
    // "latitude,longitude"; an unparsable value yields no mocked location
    val mockedLocation = runCatching {
      bringAppSettings.mockedLocation.get().splitToPair(",")?.let { pair ->
        Location("mock").apply {
          latitude = pair.first.toDouble()
          longitude = pair.second.toDouble()
        }
      }
    }.getOrNull()
    return BringLocationManager(context, bringAppSettings.mockedCountry.get(), mockedLocation)
  }
}
