/*
 * Supplies a BringWalletConfig to the dependency graph. It takes a Context from the injected
 * provider and passes it to the dialog module's providesWalletConfig method, and it refuses to
 * hand on a null result.
 */
package ch.evtevex.bring.wallet.ui.show;

import android.content.Context;

import ch.evtevex.bring.wallet.ui.BringWalletConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringLoyaltyCardShowDialog_BringLoyaltyCardShowDialogModule_ProvidesWalletConfigFactory implements Factory<BringWalletConfig> {
  private final Provider<Context> contextProvider;

  public BringLoyaltyCardShowDialog_BringLoyaltyCardShowDialogModule_ProvidesWalletConfigFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringWalletConfig get() {
    // Each call asks the context provider again and runs the module method again, so whether
    // callers share one config depends on the module.
    return providesWalletConfig(contextProvider.get());
  }

  public static BringWalletConfig providesWalletConfig(Context context) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, so consumers never receive a null config.
    return Preconditions.checkNotNull(BringLoyaltyCardShowDialog.BringLoyaltyCardShowDialogModule.providesWalletConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
