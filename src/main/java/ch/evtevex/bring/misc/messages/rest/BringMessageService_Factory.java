/*
 * Creates a new BringMessageService on each get() call, wrapped around the Retrofit message
 * service that the misc-module factory in restServiceProvider supplies.
 */
package ch.evtevex.bring.misc.messages.rest;

import ch.evtevex.bring.misc.dagger.BringMiscModule_ProvidesRetrofitBringMessageServiceFactory;

import dagger.internal.Factory;

public final class BringMessageService_Factory implements Factory {
  public final BringMiscModule_ProvidesRetrofitBringMessageServiceFactory restServiceProvider;

  public BringMessageService_Factory(
      BringMiscModule_ProvidesRetrofitBringMessageServiceFactory restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public final Object get() {
    // The cast treats that factory's result as a RetrofitBringMessageService; a value of another
    // type would throw ClassCastException here.
    return new BringMessageService((RetrofitBringMessageService) restServiceProvider.get());
  }
}
