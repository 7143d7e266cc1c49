/*
 * A Dagger factory that builds a new BringAppLocalization on every get(), asking the provider for
 * the Context each time. The static create() wraps a provider in a factory.
 */
package ch.evtevex.bring.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringAppLocalization_Factory implements Factory<BringAppLocalization> {
  private final Provider<Context> contextProvider;

  public BringAppLocalization_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringAppLocalization get() {
    return new BringAppLocalization(contextProvider.get());
  }

  public static BringAppLocalization_Factory create(Provider<Context> contextProvider) {
    return new BringAppLocalization_Factory(contextProvider);
  }
}
