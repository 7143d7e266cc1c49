package ch.evtevex.bring.wallet.ui.addedit;

import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.MembersInjector;

public final class BringWalletFastAddDeeplinkActivity_MembersInjector implements MembersInjector<BringWalletFastAddDeeplinkActivity> {

    /**
     * A plain field write with no null check. The activity's localWalletStore field must stay
     * non-private and keep this type.
     */
    public static void injectLocalWalletStore(final BringWalletFastAddDeeplinkActivity bringLoyaltyFastAddDeeplinkActivity,
                                              final BringLocalWalletStore             localWalletStore) {
        bringLoyaltyFastAddDeeplinkActivity.localWalletStore = localWalletStore;
    }

}
