/*
 * Builds a BringConnectItemsStringifier from a Context supplied by the wrapped provider, and
 * create offers a static way to make the factory.
 */
package ch.evtevex.bring.connect.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringConnectItemsStringifier_Factory implements Factory<BringConnectItemsStringifier> {
  private final Provider<Context> contextProvider;

  public BringConnectItemsStringifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringConnectItemsStringifier get() {
    // Each get constructs a new stringifier from the provider's current Context, and no result is
    // reused here.
    return new BringConnectItemsStringifier(contextProvider.get());
  }

  public static BringConnectItemsStringifier_Factory create(Provider<Context> contextProvider) {
    return new BringConnectItemsStringifier_Factory(contextProvider);
  }
}
