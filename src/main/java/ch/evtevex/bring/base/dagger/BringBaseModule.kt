package ch.evtevex.bring.base.dagger

import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * Registers the personalisation manager with the factory reset and with the processing of the
 * user settings the backend sends. Written from the checked-in BringBaseModule_Provides*Factory
 * classes; their item column count (Int) is left out because BringApplicationModule.providesColumnCount
 * provides the same unqualified binding.
 */
@Module
object BringBaseModule {

	@JvmStatic
	@Provides
	@IntoSet
	fun providesBringFactoryResetWorker(personalisationManager: BringPersonalisationManager): FactoryResetWorker =
		personalisationManager

	@JvmStatic
	@Provides
	@IntoSet
	fun providesBringBackendUserSettingsProcessing(personalisationManager: BringPersonalisationManager): BackendUserSettingsProcessing =
		personalisationManager
}
