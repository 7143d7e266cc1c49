package ch.evtevex.bring.wallet.ui.addedit;

import ch.evtevex.bring.tracking.BringScreenTracker;
import ch.evtevex.bring.wallet.ui.BringWalletNavigator;

import dagger.MembersInjector;

public final class BringLoyaltyAddEditCardFragment_MembersInjector implements MembersInjector<BringLoyaltyAddEditCardFragment> {

    /**
     * Each inject method only assigns one field, so these fields must stay non-private. The three
     * assignments are independent and can happen in any order.
     */
    public static void injectAddEditCardPresenter(final BringLoyaltyAddEditCardFragment bringLoyaltyAddEditCardFragment,
                                                  final BringLoyaltyAddEditCardPresenter addEditCardPresenter) {
        bringLoyaltyAddEditCardFragment.addEditCardPresenter = addEditCardPresenter;
    }

    public static void injectScreenTracker(final BringLoyaltyAddEditCardFragment bringLoyaltyAddEditCardFragment, final BringScreenTracker screenTracker) {
        bringLoyaltyAddEditCardFragment.screenTracker = screenTracker;
    }

    public static void injectNavigator(final BringLoyaltyAddEditCardFragment bringLoyaltyAddEditCardFragment, final BringWalletNavigator navigator) {
        bringLoyaltyAddEditCardFragment.navigator = navigator;
    }

}
