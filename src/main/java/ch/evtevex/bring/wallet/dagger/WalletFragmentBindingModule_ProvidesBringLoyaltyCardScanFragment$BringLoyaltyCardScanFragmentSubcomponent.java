/*
 * Declares the AndroidInjector for BringLoyaltyCardScanFragment together with the Factory type
 * that creates it from a fragment instance.
 */
package ch.evtevex.bring.wallet.dagger;

import ch.evtevex.bring.wallet.ui.addedit.BringLoyaltyCardScanFragment;

import dagger.android.AndroidInjector;

public interface WalletFragmentBindingModule_ProvidesBringLoyaltyCardScanFragment$BringLoyaltyCardScanFragmentSubcomponent extends AndroidInjector<BringLoyaltyCardScanFragment> {

    interface Factory extends AndroidInjector.Factory<BringLoyaltyCardScanFragment> {
    }
}
