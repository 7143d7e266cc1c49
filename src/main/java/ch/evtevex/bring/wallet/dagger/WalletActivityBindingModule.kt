package ch.evtevex.bring.wallet.dagger

import ch.evtevex.bring.wallet.ui.BringWalletActivity
import ch.evtevex.bring.wallet.ui.BringWalletFastAddDeeplinkActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The wallet's activities that Dagger injects: the wallet screen and the fast-add link target.
 */
@Module
abstract class WalletActivityBindingModule {

	@ContributesAndroidInjector
	abstract fun providesBringWalletActivity(): BringWalletActivity

	@ContributesAndroidInjector
	abstract fun providesBringLoyaltyFastAddDeeplinkActivity(): BringWalletFastAddDeeplinkActivity
}
