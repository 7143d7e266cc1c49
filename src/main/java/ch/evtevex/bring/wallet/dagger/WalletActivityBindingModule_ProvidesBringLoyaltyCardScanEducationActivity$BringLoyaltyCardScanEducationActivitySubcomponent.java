/*
 * Declares an injector for BringLoyaltyCardScanEducationActivity, with a nested factory type that
 * Dagger's Android support uses to build an injector for a given activity instance.
 */
package ch.evtevex.bring.wallet.dagger;

import ch.evtevex.bring.wallet.ui.BringLoyaltyCardScanEducationActivity;

import dagger.android.AndroidInjector;

public interface WalletActivityBindingModule_ProvidesBringLoyaltyCardScanEducationActivity$BringLoyaltyCardScanEducationActivitySubcomponent extends AndroidInjector<BringLoyaltyCardScanEducationActivity> {

    interface Factory extends AndroidInjector.Factory<BringLoyaltyCardScanEducationActivity> {
    }
}
