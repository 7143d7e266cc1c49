/*
 * Declares the AndroidInjector for BringLoyaltyCardShowDialog, plus a nested Factory that takes
 * the dialog instance and returns its injector.
 */
package ch.evtevex.bring.wallet.dagger;

import ch.evtevex.bring.wallet.ui.show.BringLoyaltyCardShowDialog;

import dagger.android.AndroidInjector;

public interface WalletFragmentBindingModule_ProvidesBringLoyaltyCardShowDialo$BringLoyaltyCardShowDialogSubcomponent extends AndroidInjector<BringLoyaltyCardShowDialog> {

    interface Factory extends AndroidInjector.Factory<BringLoyaltyCardShowDialog> {
    }
}
