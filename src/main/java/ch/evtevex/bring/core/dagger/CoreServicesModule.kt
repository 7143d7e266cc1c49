package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.core.push.BringMessagingService
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The push messaging service, which injects itself through dagger.android.
 */
@Module
abstract class CoreServicesModule {

	@ContributesAndroidInjector
	abstract fun providesBringMessagingService(): BringMessagingService
}
