package ch.evtevex.bring.ad.sponsoredproduct.store;

import ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService;
import ch.evtevex.bring.ad.sponsoredproduct.persistence.BringSponsoredProductDao;
import ch.evtevex.bring.core.catalog.BringLocalCatalogStore;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
public final class BringLocalSponsoredProductStore_Factory implements Factory {
  public final Provider<RetrofitBringAdService> retrofitBringAdServiceProvider;

  public final Provider<BringLocalCatalogStore> localCatalogStoreProvider;

  public final Provider<BringSponsoredProductDao> sponsoredProductDaoProvider;

  public BringLocalSponsoredProductStore_Factory(
      Provider<RetrofitBringAdService> retrofitBringAdServiceProvider,
      Provider<BringLocalCatalogStore> localCatalogStoreProvider,
      Provider<BringSponsoredProductDao> sponsoredProductDaoProvider) {
    this.retrofitBringAdServiceProvider = retrofitBringAdServiceProvider;
    this.localCatalogStoreProvider = localCatalogStoreProvider;
    this.sponsoredProductDaoProvider = sponsoredProductDaoProvider;
  }

  @Override
  public Object get() {
    return new BringLocalSponsoredProductStore(retrofitBringAdServiceProvider.get(), localCatalogStoreProvider.get(), sponsoredProductDaoProvider.get());
  }
}
