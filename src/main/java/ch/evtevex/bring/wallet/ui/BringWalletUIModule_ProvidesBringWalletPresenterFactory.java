/*
 * Static entry point that asks BringWalletUIModule for a BringWalletPresenter built from the local
 * wallet store.
 */
package ch.evtevex.bring.wallet.ui;

import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore;
import ch.evtevex.bring.wallet.ui.wallet.BringWalletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringWalletUIModule_ProvidesBringWalletPresenterFactory implements Factory<BringWalletPresenter> {

    public static BringWalletPresenter providesBringWalletPresenter(final BringLocalWalletStore localWalletStore) {
        // A null from the module method triggers a NullPointerException carrying this message
        // instead of being returned.
        return Preconditions.checkNotNull(BringWalletUIModule.providesBringWalletPresenter(localWalletStore),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }

}
