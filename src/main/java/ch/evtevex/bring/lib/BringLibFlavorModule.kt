package ch.evtevex.bring.lib

import ch.evtevex.bring.networking.retrofit.BringEndpoints
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object BringLibFlavorModule {

	@Provides
	@Singleton
	fun providesBringAPIEndpoint() = productionRelease()

	/**
	 * No development endpoints are offered here, so consumers always get an empty map.
	 */
	@Provides
	@Singleton
	fun providesDevelopmentEndpoints(): Map<String, BringEndpoints> = emptyMap()
}
