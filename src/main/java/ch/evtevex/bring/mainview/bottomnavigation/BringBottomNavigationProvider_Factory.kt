/*
 * Implements a Provider whose single injected dependency is cast to whichever type the classId
 * needs. Id 0 builds a BringBottomNavigationProvider from a BinaryFeatureToggle. Any other id maps
 * a LocationProvider's country to a fixed FallbackLocation.
 */
package ch.evtevex.bring.mainview.bottomnavigation

import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.FallbackLocation

import javax.inject.Provider

// Serves two factories: 0 builds the bottom navigation provider, any other id the fallback location
class BringBottomNavigationProvider_Factory(
  val offersEnabledProvider: Provider<*>,
  val classId: Int,
) : Provider<Any> {

  override fun get(): Any {
    return when (classId) {
      0 -> {
        // If the injected provider supplies a different type, this cast throws ClassCastException.
        val toggle = offersEnabledProvider.get() as BinaryFeatureToggle
        BringBottomNavigationProvider(toggle)
      }
      else -> providesFallbackLocation(offersEnabledProvider.get() as LocationProvider)
    }
  }

  companion object {
    @JvmStatic
    fun providesFallbackLocation(locationManager: LocationProvider): FallbackLocation {
      // Only CH, DE, AT and FR have their own entries. Any other country code, including an
      // unexpected one, gets the same coordinates as CH.
      return when (locationManager.country) {
        "CH" -> FallbackLocation(47.3597316, 8.5018695)
        "DE" -> FallbackLocation(52.52, 13.405)
        "AT" -> FallbackLocation(48.2082, 16.3738)
        "FR" -> FallbackLocation(48.8566, 2.3522)
        else -> FallbackLocation(47.3597316, 8.5018695)
      }
    }
  }
}
