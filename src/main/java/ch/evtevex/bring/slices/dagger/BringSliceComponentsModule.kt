package ch.evtevex.bring.slices.dagger

import ch.evtevex.bring.slices.BringSliceProvider
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The slice provider, which injects itself through the application's injector on its first bind.
 */
@Module
abstract class BringSliceComponentsModule {

	@ContributesAndroidInjector
	abstract fun providesBringSliceProvider(): BringSliceProvider
}
