/*
 * Dagger factory that builds a new BringOpenUrlHelper on each get(), handing it whatever Context
 * the provider returns at that moment; create() only wraps the provider and builds nothing until
 * get() is called.
 */
package ch.evtevex.bring.base.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringOpenUrlHelper_Factory implements Factory<BringOpenUrlHelper> {
  private final Provider<Context> contextProvider;

  public BringOpenUrlHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringOpenUrlHelper get() {
    return new BringOpenUrlHelper(contextProvider.get());
  }

  public static BringOpenUrlHelper_Factory create(Provider<Context> contextProvider) {
    return new BringOpenUrlHelper_Factory(contextProvider);
  }
}
