/*
 * Builds a new BrazeSettings from the Context supplied by the injected provider on each get call,
 * and holds no other state.
 */
package ch.evtevex.bring.core.braze;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrazeSettings_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public BrazeSettings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new BrazeSettings(contextProvider.get());
  }
}
