/*
 * Injector type for BringWalletNavigationActivity, paired with a nested Factory through which
 * Dagger's Android support obtains an injector for a given activity.
 */
package ch.evtevex.bring.wallet.dagger;

import ch.evtevex.bring.wallet.ui.BringWalletNavigationActivity;

import dagger.android.AndroidInjector;

public interface WalletActivityBindingModule_ProvidesBringWalletNavigationActivity$BringWalletNavigationActivitySubcomponent extends AndroidInjector<BringWalletNavigationActivity> {

    interface Factory extends AndroidInjector.Factory<BringWalletNavigationActivity> {
    }
}
