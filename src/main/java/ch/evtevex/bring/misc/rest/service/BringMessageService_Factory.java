/*
 * Dagger factory that creates a BringMessageService around a RetrofitBringMessageService taken
 * from its provider. Each get() asks the provider again and builds a new service object, so any
 * sharing of the REST client depends on how that provider is scoped.
 */
package ch.evtevex.bring.misc.rest.service;

import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringMessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringMessageService_Factory implements Factory<BringMessageService> {
  private final Provider<RetrofitBringMessageService> restServiceProvider;

  public BringMessageService_Factory(Provider<RetrofitBringMessageService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public BringMessageService get() {
    return new BringMessageService(restServiceProvider.get());
  }

  public static BringMessageService_Factory create(
      Provider<RetrofitBringMessageService> restServiceProvider) {
    return new BringMessageService_Factory(restServiceProvider);
  }
}
