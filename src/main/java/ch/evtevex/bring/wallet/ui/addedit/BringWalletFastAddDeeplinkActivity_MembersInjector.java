/*
 * Supplies BringWalletFastAddDeeplinkActivity with its local wallet store by reading the provider
 * in injectMembers and assigning the result through injectLocalWalletStore.
 */
package ch.evtevex.bring.wallet.ui.addedit;

import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringWalletFastAddDeeplinkActivity_MembersInjector implements MembersInjector<BringWalletFastAddDeeplinkActivity> {

    /**
     * Only read at injection time, not in the constructor.
     */
    private final Provider<BringLocalWalletStore> localWalletStoreProvider;

    public BringWalletFastAddDeeplinkActivity_MembersInjector(final Provider<BringLocalWalletStore> localWalletStoreProvider) {
        this.localWalletStoreProvider = localWalletStoreProvider;
    }

    @Override
    public void injectMembers(final BringWalletFastAddDeeplinkActivity instance) {
        injectLocalWalletStore(instance, localWalletStoreProvider.get());
    }

    /**
     * Static so it can be called without an injector instance; it replaces any store the activity
     * already holds.
     */
    public static void injectLocalWalletStore(final BringWalletFastAddDeeplinkActivity bringLoyaltyFastAddDeeplinkActivity,
                                              final BringLocalWalletStore             localWalletStore) {
        bringLoyaltyFastAddDeeplinkActivity.localWalletStore = localWalletStore;
    }

}
