/*
 * Gives BringLoyaltyCardScanFragment its navigator: injectMembers fetches one from the provider
 * and injectNavigator writes it into the fragment's field.
 */
package ch.evtevex.bring.wallet.ui.addedit;

import ch.evtevex.bring.wallet.ui.BringWalletNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringLoyaltyCardScanFragment_MembersInjector implements MembersInjector<BringLoyaltyCardScanFragment> {

    private final Provider<BringWalletNavigator> navigatorProvider;

    public BringLoyaltyCardScanFragment_MembersInjector(final Provider<BringWalletNavigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(final BringLoyaltyCardScanFragment instance) {
        injectNavigator(instance, navigatorProvider.get());
    }

    /**
     * Overwrites any navigator already set, so calling injectMembers twice replaces the first with
     * a second provider result.
     */
    public static void injectNavigator(final BringLoyaltyCardScanFragment bringLoyaltyCardScanFragment, final BringWalletNavigator navigator) {
        bringLoyaltyCardScanFragment.navigator = navigator;
    }

}
