package ch.evtevex.bring.wallet.dagger

import ch.evtevex.bring.wallet.ui.BringWalletItemShowDialog
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The wallet's fragments that Dagger injects: the barcode dialog that the home list opens.
 */
@Module
abstract class WalletFragmentBindingModule {

	@ContributesAndroidInjector
	abstract fun providesBringWalletItemShowDialog(): BringWalletItemShowDialog
}
