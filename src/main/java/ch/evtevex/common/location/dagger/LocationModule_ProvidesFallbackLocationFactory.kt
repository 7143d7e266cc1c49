/*
 * Picks a FallbackLocation from the country reported by a LocationProvider. get() fetches the
 * provider on every call and passes it to the static method, which callers can also use directly.
 */
package ch.evtevex.common.location.dagger

import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.FallbackLocation
import dagger.internal.Factory
import dagger.internal.Provider

class LocationModule_ProvidesFallbackLocationFactory(
  val locationManagerProvider: Provider<LocationProvider>,
) : Factory<FallbackLocation> {
  override fun get(): FallbackLocation = providesFallbackLocation(locationManagerProvider.get())

  companion object {
    @JvmStatic
    fun providesFallbackLocation(locationManager: LocationProvider): FallbackLocation {
      // Codes must match exactly. Any other value falls to else, which returns the same pair as
      // "CH".
      return when (locationManager.country) {
        "AT" -> FallbackLocation(48.2082, 16.3738)
        "CH" -> FallbackLocation(47.3597316, 8.5018695)
        "DE" -> FallbackLocation(52.52, 13.405)
        "FR" -> FallbackLocation(48.8566, 2.3522)
        else -> FallbackLocation(47.3597316, 8.5018695)
      }
    }
  }
}
