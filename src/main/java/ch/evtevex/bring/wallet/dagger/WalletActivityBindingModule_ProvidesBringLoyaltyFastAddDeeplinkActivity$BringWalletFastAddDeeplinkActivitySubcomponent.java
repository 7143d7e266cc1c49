/*
 * Declares the injector for BringWalletFastAddDeeplinkActivity; its nested Factory, an
 * AndroidInjector.Factory, creates that injector from the activity instance it is handed.
 */
package ch.evtevex.bring.wallet.dagger;

import ch.evtevex.bring.wallet.ui.addedit.BringWalletFastAddDeeplinkActivity;

import dagger.android.AndroidInjector;

public interface WalletActivityBindingModule_ProvidesBringLoyaltyFastAddDeeplinkActivity$BringWalletFastAddDeeplinkActivitySubcomponent extends AndroidInjector<BringWalletFastAddDeeplinkActivity> {

    interface Factory extends AndroidInjector.Factory<BringWalletFastAddDeeplinkActivity> {
    }
}
