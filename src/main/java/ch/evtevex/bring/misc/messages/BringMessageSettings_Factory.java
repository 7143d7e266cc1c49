/*
 * Creates a BringMessageSettings from a Context fetched from its provider on each get() call, so
 * every call yields a new instance.
 */
package ch.evtevex.bring.misc.messages;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringMessageSettings_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public BringMessageSettings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new BringMessageSettings(contextProvider.get());
  }
}
