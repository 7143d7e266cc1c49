/*
 * Wraps a Retrofit detail service interface in a BringListItemDetailService. A new wrapper is
 * created on each get() from whatever the core module factory returns.
 */
package ch.evtevex.bring.core.itemdetails.rest;

import ch.evtevex.bring.core.dagger.BringCoreModule_ProvidesRetrofitBringListItemDetailsServiceFactory;
import ch.evtevex.bring.core.itemdetails.rest.retrofit.RetrofitBringListItemDetailsService;

import dagger.internal.Factory;

public final class BringListItemDetailService_Factory implements Factory {
  public final BringCoreModule_ProvidesRetrofitBringListItemDetailsServiceFactory retrofitBringListItemDetailsServiceProvider;

  public BringListItemDetailService_Factory(
      BringCoreModule_ProvidesRetrofitBringListItemDetailsServiceFactory retrofitBringListItemDetailsServiceProvider) {
    this.retrofitBringListItemDetailsServiceProvider = retrofitBringListItemDetailsServiceProvider;
  }

  @Override
  public final Object get() {
    // The factory's get() yields Object, so the cast to RetrofitBringListItemDetailsService is
    // needed. A different type ends in ClassCastException.
    return new BringListItemDetailService((RetrofitBringListItemDetailsService) retrofitBringListItemDetailsServiceProvider.get());
  }
}
