/*
 * Assembles wallet UI objects by hand from dependencies the caller passes in: a config from a
 * context, a wallet presenter from the local store, and an add/edit card presenter whose
 * interactor is built here. Every call creates new instances, and nothing is cached or shared
 * between calls.
 */
package ch.evtevex.bring.wallet.ui

import android.content.Context
import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import ch.evtevex.bring.wallet.ui.addedit.BringLoyaltyAddEditCardInteractor
import ch.evtevex.bring.wallet.ui.addedit.BringLoyaltyAddEditCardPresenter
import ch.evtevex.bring.wallet.ui.wallet.BringWalletPresenter

object BringWalletUIModule {

    /**
     * JvmStatic lets Java callers use these factories as static methods on BringWalletUIModule
     * without going through INSTANCE.
     */
    @JvmStatic
    fun providesWalletConfig(context: Context): BringWalletConfig {
        return BringWalletConfig(context)
    }

    @JvmStatic
    fun providesBringWalletPresenter(
            localWalletStore: BringLocalWalletStore,
    ): BringWalletPresenter {
        return BringWalletPresenter(localWalletStore)
    }

    @JvmStatic
    fun providesBringLoyaltyAddEditCardPresenter(
            localWalletStore: BringLocalWalletStore,
            walletManager: BringWalletManager,
            googleAnalyticsTracker: BringGoogleAnalyticsTracker,
            crashReporting: BringCrashReporting,
            fragment: BringCanShowProgressDialog,
            navigator: BringWalletNavigator,
    ): BringLoyaltyAddEditCardPresenter {
        // The fragment is wrapped in a BringProgressShower, so the interactor reaches only its
        // show and dismiss progress calls. Crash reporting goes to the presenter, not the
        // interactor.
        return BringLoyaltyAddEditCardPresenter(
                BringLoyaltyAddEditCardInteractor(
                        localWalletStore,
                        walletManager,
                        navigator,
                        BringProgressShower(fragment),
                        googleAnalyticsTracker
                ),
                crashReporting
        )
    }
}
