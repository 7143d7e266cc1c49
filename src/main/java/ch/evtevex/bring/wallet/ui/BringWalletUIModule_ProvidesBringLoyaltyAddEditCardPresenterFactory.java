/*
 * Builds the add/edit card presenter by passing six dependencies (local wallet store, wallet
 * manager, analytics tracker, crash reporting, progress-dialog host and navigator) to
 * BringWalletUIModule.providesBringLoyaltyAddEditCardPresenter, then guarding the result against
 * null.
 */
package ch.evtevex.bring.wallet.ui;

import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.wallet.common.BringWalletManager;
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;
import ch.evtevex.bring.wallet.ui.addedit.BringLoyaltyAddEditCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringWalletUIModule_ProvidesBringLoyaltyAddEditCardPresenterFactory implements Factory<BringLoyaltyAddEditCardPresenter> {

    /**
     * Argument order must match the module method's parameter order, since the values are
     * forwarded positionally; the method holds no state and returns whatever the module method
     * builds.
     */
    public static BringLoyaltyAddEditCardPresenter providesBringLoyaltyAddEditCardPresenter(final BringLocalWalletStore     localWalletStore,
                                                                                            final BringWalletManager       walletManager,
                                                                                            final BringGoogleAnalyticsTracker googleAnalyticsTracker,
                                                                                            final BringCrashReporting         crashReporting,
                                                                                            final BringCanShowProgressDialog  canShowProgressDialog,
                                                                                            final BringWalletNavigator        navigator) {
        // Preconditions.checkNotNull throws a NullPointerException with the given message if the
        // module method returns null, so callers never receive a null presenter.
        return Preconditions.checkNotNull(BringWalletUIModule.providesBringLoyaltyAddEditCardPresenter(localWalletStore, walletManager, googleAnalyticsTracker, crashReporting, canShowProgressDialog, navigator),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }

}
