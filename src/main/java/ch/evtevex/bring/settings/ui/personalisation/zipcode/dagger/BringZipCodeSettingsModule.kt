package ch.evtevex.bring.settings.ui.personalisation.zipcode.dagger

import ch.evtevex.bring.settings.ui.personalisation.zipcode.data.BringZipCodeSettingsRepository
import ch.evtevex.bring.settings.ui.personalisation.zipcode.data.BringZipCodeSettingsRepositoryImpl
import dagger.Binds
import dagger.Module

/**
 * The zip code settings' repository behind its interface (the checked-in
 * BringZipCodeSettingsModule_ProvideZipCodeSettingsRepositoryImplFactory builds the implementation).
 */
@Module
abstract class BringZipCodeSettingsModule {

	@Binds
	abstract fun provideZipCodeSettingsRepositoryImpl(impl: BringZipCodeSettingsRepositoryImpl): BringZipCodeSettingsRepository
}
