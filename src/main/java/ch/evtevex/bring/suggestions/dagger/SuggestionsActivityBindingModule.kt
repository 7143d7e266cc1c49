package ch.evtevex.bring.suggestions.dagger

import ch.evtevex.bring.pantry.ui.BringPantryActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The suggestions (pantry) screen that Dagger injects; pantry/ui holds the current screen.
 */
@Module
abstract class SuggestionsActivityBindingModule {

	@ContributesAndroidInjector
	abstract fun providesBringPantryActivity(): BringPantryActivity
}
