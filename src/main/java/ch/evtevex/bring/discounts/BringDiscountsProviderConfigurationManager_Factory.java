/*
 * Builds a new BringDiscountsProviderConfigurationManager on each get, giving it whatever the held
 * provider returns for the provider configuration local store.
 */
package ch.evtevex.bring.discounts;

import ch.evtevex.bring.discounts.rest.BringProviderConfigurationLocalStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringDiscountsProviderConfigurationManager_Factory implements Factory {
  public final Provider<BringProviderConfigurationLocalStore> providerConfigurationStoreProvider;

  public BringDiscountsProviderConfigurationManager_Factory(
      Provider<BringProviderConfigurationLocalStore> providerConfigurationStoreProvider) {
    this.providerConfigurationStoreProvider = providerConfigurationStoreProvider;
  }

  @Override
  public final Object get() {
    // A fresh manager is created on every call; whether two managers see the same store depends on
    // that provider.
    return new BringDiscountsProviderConfigurationManager(providerConfigurationStoreProvider.get());
  }
}
