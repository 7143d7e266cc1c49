/*
 * Dagger factory that creates a BringWalletService. It combines the Retrofit wallet service from a
 * module factory with the tracking configuration store, and constructs a new service on every
 * get().
 */
package ch.evtevex.bring.wallet.common.rest.service;

import ch.evtevex.bring.tracking.BringTrackingConfigurationStore;
import ch.evtevex.bring.wallet.common.dagger.BringWalletModule_ProvidesRetrofitBringWalletServiceFactory;
import ch.evtevex.bring.wallet.common.rest.retrofit.RetrofitBringWalletService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringWalletService_Factory implements Factory<BringWalletService> {
  /**
   * Concrete module factory type, whose result is cast to RetrofitBringWalletService at
   * construction.
   */
  public final BringWalletModule_ProvidesRetrofitBringWalletServiceFactory bringWalletRetrofitServiceProvider;

  public final Provider<BringTrackingConfigurationStore> trackingStoreProvider;

  public BringWalletService_Factory(
      BringWalletModule_ProvidesRetrofitBringWalletServiceFactory bringWalletRetrofitServiceProvider,
      Provider<BringTrackingConfigurationStore> trackingStoreProvider) {
    this.bringWalletRetrofitServiceProvider = bringWalletRetrofitServiceProvider;
    this.trackingStoreProvider = trackingStoreProvider;
  }

  @Override
  public BringWalletService get() {
    // The cast narrows the module factory's output. The tracking store is resolved anew through
    // its provider on every call.
    return new BringWalletService((RetrofitBringWalletService) bringWalletRetrofitServiceProvider.get(), trackingStoreProvider.get());
  }
}
