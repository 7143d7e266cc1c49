package ch.evtevex.bring.search.common.rest;

import ch.evtevex.bring.ad.sectionlead.store.BringLocalSectionLeadStore_Factory;
import ch.evtevex.bring.search.common.rest.retrofit.RetrofitBringItemSearchService;

import dagger.internal.Factory;

/**
 * A provider-instance that will get an instance of {@link BringItemSearchService}
 * with dependencies resolved by Dagger.
 */
public final class BringItemSearchService_Factory
    implements Factory<BringItemSearchService>
{
  public final BringLocalSectionLeadStore_Factory restProvider;

  public BringItemSearchService_Factory(
      BringLocalSectionLeadStore_Factory restProvider) {
    this.restProvider = restProvider;
  }

  @Override
  public BringItemSearchService get() {
    // Each call builds a new service. The provider's result is cast, so anything other than a
    // RetrofitBringItemSearchService throws ClassCastException here.
    return new BringItemSearchService((RetrofitBringItemSearchService) restProvider.get());
  }
}
