/*
 * Wraps the Retrofit catalog-extension service interface in a BringCatalogExtensionService. The
 * dependency comes from a concrete module factory whose get returns Object, which is why the
 * result is cast.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit;

import ch.evtevex.bring.core.dagger.BringCoreModule_ProvidesRetrofitBringCatalogExtensionServiceFactory;

import dagger.internal.Factory;

public final class BringCatalogExtensionService_Factory implements Factory {
  public final BringCoreModule_ProvidesRetrofitBringCatalogExtensionServiceFactory restProvider;

  public BringCatalogExtensionService_Factory(
      BringCoreModule_ProvidesRetrofitBringCatalogExtensionServiceFactory restProvider) {
    this.restProvider = restProvider;
  }

  @Override
  public final Object get() {
    return new BringCatalogExtensionService((RetrofitBringCatalogExtensionService) restProvider.get());
  }
}
