/*
 * Injector contract for BringLoyaltyAddEditCardFragment; the nested Factory extends
 * AndroidInjector.Factory so the injector can be produced for one fragment instance.
 */
package ch.evtevex.bring.wallet.dagger;

import ch.evtevex.bring.wallet.ui.addedit.BringLoyaltyAddEditCardFragment;

import dagger.android.AndroidInjector;

public interface WalletFragmentBindingModule_ProvidesBringLoyaltyAddEditCardFragment$BringLoyaltyAddEditCardFragmentSubcomponent extends AndroidInjector<BringLoyaltyAddEditCardFragment> {

    interface Factory extends AndroidInjector.Factory<BringLoyaltyAddEditCardFragment> {
    }
}
