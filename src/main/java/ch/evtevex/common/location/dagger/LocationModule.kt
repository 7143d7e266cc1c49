package ch.evtevex.common.location.dagger

import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.FallbackLocation
import dagger.Module
import dagger.Provides

/**
 * The location offers requests use when the device has none: the capital (Zurich for CH) of the
 * user's country. Written from the checked-in LocationModule_ProvidesFallbackLocationFactory.
 */
@Module
object LocationModule {

	@JvmStatic
	@Provides
	fun providesFallbackLocation(locationManager: LocationProvider): FallbackLocation =
		when (locationManager.country) {
			"AT" -> FallbackLocation(48.2082, 16.3738)
			"CH" -> FallbackLocation(47.3597316, 8.5018695)
			"DE" -> FallbackLocation(52.52, 13.405)
			"FR" -> FallbackLocation(48.8566, 2.3522)
			else -> FallbackLocation(47.3597316, 8.5018695)
		}
}
