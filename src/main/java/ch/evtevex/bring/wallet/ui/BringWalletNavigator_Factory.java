/*
 * Builds a BringWalletNavigator for Dagger: each get() call asks both injected providers for a
 * value and passes the toast service and then the context to the constructor in that order.
 */
package ch.evtevex.bring.wallet.ui;

import android.content.Context;

import ch.evtevex.bring.base.dialogs.BringToastService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringWalletNavigator_Factory implements Factory {
  public final Provider<BringToastService> toastServiceProvider;

  public final Provider<Context> contextProvider;

  public BringWalletNavigator_Factory(Provider<BringToastService> toastServiceProvider,
      Provider<Context> contextProvider) {
    this.toastServiceProvider = toastServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new BringWalletNavigator(toastServiceProvider.get(), contextProvider.get());
  }
}
