package ch.evtevex.bring.dagger

import ch.evtevex.bring.appindexing.BringIndexingUpdateService
import ch.evtevex.bring.services.BringWearListenerService
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The services that inject themselves through dagger.android: the app-indexing update and the Wear
 * data listener (the push service and the account authenticator are in their areas' modules).
 */
@Module
abstract class ServiceBindingModule {

	@ContributesAndroidInjector
	abstract fun providesBringIndexingUpdateService(): BringIndexingUpdateService

	@ContributesAndroidInjector
	abstract fun providesBringWearListenerService(): BringWearListenerService
}
