/*
 * Builds a new BringIconLoader on each get() call and hands it the Context fetched from the stored
 * provider at that moment. Nothing is kept between calls.
 */
package ch.evtevex.bring.core.icons;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringIconLoader_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public BringIconLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new BringIconLoader(contextProvider.get());
  }
}
