/*
 * Obtains a BringWalletConfig from BringWalletUIModule for the given Context and throws a
 * NullPointerException rather than return null.
 */
package ch.evtevex.bring.wallet.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringWalletUIModule_ProvidesWalletConfigFactory implements Factory<BringWalletConfig> {

    public static BringWalletConfig providesWalletConfig(final Context context) {
        return Preconditions.checkNotNull(BringWalletUIModule.providesWalletConfig(context),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }

}
