/*
 * Creates a new BringToastService on every get() call, handing it whatever Context the stored
 * provider returns at that moment rather than at construction.
 */
package ch.evtevex.bring.base.dialogs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringToastService_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public BringToastService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new BringToastService(contextProvider.get());
  }
}
