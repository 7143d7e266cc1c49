package ch.evtevex.bring.lib.dagger

import ch.evtevex.bring.lib.services.account.BringAuthenticatorService
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The account authenticator service, which injects itself through dagger.android.
 */
@Module
abstract class LibServicesModule {

	@ContributesAndroidInjector
	abstract fun providesBringAuthenticatorService(): BringAuthenticatorService
}
