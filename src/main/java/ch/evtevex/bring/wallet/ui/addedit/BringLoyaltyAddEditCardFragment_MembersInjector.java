/*
 * Populates three fields of BringLoyaltyAddEditCardFragment, the presenter, screen tracker and
 * navigator, each taken from its own provider when injectMembers runs. The static setters assign
 * one field apiece and can be used on their own, for example by a test that supplies its own
 * objects.
 */
package ch.evtevex.bring.wallet.ui.addedit;

import ch.evtevex.bring.tracking.BringScreenTracker;
import ch.evtevex.bring.wallet.ui.BringWalletNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringLoyaltyAddEditCardFragment_MembersInjector implements MembersInjector<BringLoyaltyAddEditCardFragment> {

    /**
     * Only asked for a presenter inside injectMembers, so the binding behind this provider decides
     * whether fragments share one presenter or get separate ones.
     */
    private final Provider<BringLoyaltyAddEditCardPresenter> addEditCardPresenterProvider;
    private final Provider<BringScreenTracker> screenTrackerProvider;
    private final Provider<BringWalletNavigator> navigatorProvider;

    public BringLoyaltyAddEditCardFragment_MembersInjector(final Provider<BringLoyaltyAddEditCardPresenter> addEditCardPresenterProvider,
                                                           final Provider<BringScreenTracker> screenTrackerProvider,
                                                           final Provider<BringWalletNavigator> navigatorProvider) {
        this.addEditCardPresenterProvider = addEditCardPresenterProvider;
        this.screenTrackerProvider = screenTrackerProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(final BringLoyaltyAddEditCardFragment instance) {
        // The three assignments are independent; if one provider's get throws, the fields after it
        // stay unset.
        injectAddEditCardPresenter(instance, addEditCardPresenterProvider.get());
        injectScreenTracker(instance, screenTrackerProvider.get());
        injectNavigator(instance, navigatorProvider.get());
    }

    public static void injectAddEditCardPresenter(final BringLoyaltyAddEditCardFragment bringLoyaltyAddEditCardFragment,
                                                  final BringLoyaltyAddEditCardPresenter addEditCardPresenter) {
        bringLoyaltyAddEditCardFragment.addEditCardPresenter = addEditCardPresenter;
    }

    public static void injectScreenTracker(final BringLoyaltyAddEditCardFragment bringLoyaltyAddEditCardFragment, final BringScreenTracker screenTracker) {
        bringLoyaltyAddEditCardFragment.screenTracker = screenTracker;
    }

    /**
     * Plain field write: a null navigator is stored without complaint.
     */
    public static void injectNavigator(final BringLoyaltyAddEditCardFragment bringLoyaltyAddEditCardFragment, final BringWalletNavigator navigator) {
        bringLoyaltyAddEditCardFragment.navigator = navigator;
    }

}
