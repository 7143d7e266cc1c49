/*
 * Builds a SponsoredProductService from two parts on every get() call. The retrofit service comes
 * from the provider passed to the constructor. The mapper is read from a static singleton holder
 * instead. Nothing is cached, so each call yields a new service object.
 */
package ch.evtevex.common.sponsoredproducts.rest.service;

import ch.evtevex.bring.ad.dagger.BringAdModule_ProvideBringSponsoredProductsMapperFactory;
import ch.evtevex.bring.ad.sponsoredproduct.rest.BringSponsoredProductsMapper;
import ch.evtevex.common.sponsoredproducts.dagger.SponsoredProductsModule_ProvidesSponsoredProductsRetrofitServiceFactory;
import ch.evtevex.common.sponsoredproducts.rest.retrofit.SponsoredProductsRetrofitService;

import dagger.internal.Factory;

public final class SponsoredProductService_Factory implements Factory {
  public final SponsoredProductsModule_ProvidesSponsoredProductsRetrofitServiceFactory sponsoredProductsRetrofitServiceProvider;

  public SponsoredProductService_Factory(
      SponsoredProductsModule_ProvidesSponsoredProductsRetrofitServiceFactory sponsoredProductsRetrofitServiceProvider) {
    this.sponsoredProductsRetrofitServiceProvider = sponsoredProductsRetrofitServiceProvider;
  }

  @Override
  public final Object get() {
    // The mapper is fetched through InstanceHolder.INSTANCE rather than a constructor argument, so
    // it cannot be swapped by passing a different provider; both results are cast to the exact
    // types the constructor expects.
    return new SponsoredProductService((SponsoredProductsRetrofitService) sponsoredProductsRetrofitServiceProvider.get(), (BringSponsoredProductsMapper) BringAdModule_ProvideBringSponsoredProductsMapperFactory.InstanceHolder.INSTANCE.get());
  }
}
