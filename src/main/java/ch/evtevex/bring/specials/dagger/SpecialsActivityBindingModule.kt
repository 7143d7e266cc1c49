package ch.evtevex.bring.specials.dagger

import ch.evtevex.bring.specials.ui.BringSpecialsActivity
import ch.evtevex.bring.specials.ui.specialslanding.BringSpecialsLandingFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The specials screen and its landing fragment, injected by dagger.android.
 */
@Module
abstract class SpecialsActivityBindingModule {

	@ContributesAndroidInjector
	abstract fun providesBringSpecialsActivity(): BringSpecialsActivity

	@ContributesAndroidInjector
	abstract fun providesBringSpecialsLandingFragment(): BringSpecialsLandingFragment
}
