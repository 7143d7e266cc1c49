package ch.evtevex.bring.stickers.dagger

import ch.evtevex.bring.stickers.BringStickersActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The sticker pack screen that Dagger injects.
 */
@Module
abstract class StickersActivityBindingModule {

	@ContributesAndroidInjector
	abstract fun providesBringStickersActivity(): BringStickersActivity
}
