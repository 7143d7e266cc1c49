/*
 * Injector type for BringLoyaltyCardShowFragment; its nested Factory is the
 * AndroidInjector.Factory used to create the injector for a fragment instance.
 */
package ch.evtevex.bring.wallet.dagger;

import ch.evtevex.bring.wallet.ui.show.BringLoyaltyCardShowFragment;

import dagger.android.AndroidInjector;

public interface WalletFragmentBindingModule_ProvidesBringLoyaltyCardShowFragment$BringLoyaltyCardShowFragmentSubcomponent extends AndroidInjector<BringLoyaltyCardShowFragment> {

    interface Factory extends AndroidInjector.Factory<BringLoyaltyCardShowFragment> {
    }
}
