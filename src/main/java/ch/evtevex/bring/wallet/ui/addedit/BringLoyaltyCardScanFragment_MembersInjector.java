package ch.evtevex.bring.wallet.ui.addedit;

import ch.evtevex.bring.wallet.ui.BringWalletNavigator;

import dagger.MembersInjector;

public final class BringLoyaltyCardScanFragment_MembersInjector implements MembersInjector<BringLoyaltyCardScanFragment> {

    /**
     * Sets only the navigator field. That field must stay accessible from this package.
     */
    public static void injectNavigator(final BringLoyaltyCardScanFragment bringLoyaltyCardScanFragment, final BringWalletNavigator navigator) {
        bringLoyaltyCardScanFragment.navigator = navigator;
    }

}
