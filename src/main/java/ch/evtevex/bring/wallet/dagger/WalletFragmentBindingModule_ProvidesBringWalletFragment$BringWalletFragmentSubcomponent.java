/*
 * Declares the injector for BringWalletFragment and the nested Factory that builds it for a
 * fragment instance.
 */
package ch.evtevex.bring.wallet.dagger;

import ch.evtevex.bring.wallet.ui.wallet.BringWalletFragment;

import dagger.android.AndroidInjector;

public interface WalletFragmentBindingModule_ProvidesBringWalletFragment$BringWalletFragmentSubcomponent extends AndroidInjector<BringWalletFragment> {

    interface Factory extends AndroidInjector.Factory<BringWalletFragment> {
    }
}
