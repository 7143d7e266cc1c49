/*
 * Dagger factory that makes a BringConnectBrackService around the Retrofit service interface it is
 * given. The Retrofit service is fetched from its provider at each get, not at construction, so
 * get returns a new wrapper on every call.
 */
package ch.evtevex.bring.connect.rest.service;

import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectBrackService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringConnectBrackService_Factory implements Factory<BringConnectBrackService> {
  private final Provider<RetrofitBringConnectBrackService> restServiceProvider;

  public BringConnectBrackService_Factory(
      Provider<RetrofitBringConnectBrackService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public BringConnectBrackService get() {
    return new BringConnectBrackService(restServiceProvider.get());
  }

  public static BringConnectBrackService_Factory create(
      Provider<RetrofitBringConnectBrackService> restServiceProvider) {
    return new BringConnectBrackService_Factory(restServiceProvider);
  }
}
