package ch.evtevex.bring.dagger

import ch.evtevex.bring.deeplinks.BringDeepLinkReceiver
import ch.evtevex.bring.slices.BringAddItemReceiver
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The broadcast receivers that inject themselves through dagger.android: the deep-link result
 * receiver that BringApplication registers and the slices' add-item action.
 */
@Module
abstract class ReceiverBindingModule {

	@ContributesAndroidInjector
	abstract fun providesDeeplinkReceiver(): BringDeepLinkReceiver

	@ContributesAndroidInjector
	abstract fun providesBringAddItemReceiver(): BringAddItemReceiver
}
