/*
 * Creates a BringLocalProductSpotlightsStore from a section spotlight DAO and a spotlights
 * service, both resolved eagerly on each get(). The service comes through the dual-purpose service
 * factory, so that factory must be built with classId 0; otherwise its get() returns a pending
 * change DAO and the cast to BringProductSpotlightsService fails.
 */
package ch.evtevex.bring.ad.productspotlights.store;

import ch.evtevex.bring.ad.productspotlights.rest.BringProductSpotlightsService;
import ch.evtevex.bring.ad.productspotlights.rest.BringProductSpotlightsService_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalProductSpotlightsStore_Factory implements Factory {
  public final Provider<BringSectionSpotlightDao> sectionSpotlightDaoProvider;

  public final BringProductSpotlightsService_Factory productSpotlightsServiceProvider;

  public BringLocalProductSpotlightsStore_Factory(
      Provider<BringSectionSpotlightDao> sectionSpotlightDaoProvider,
      BringProductSpotlightsService_Factory productSpotlightsServiceProvider) {
    this.sectionSpotlightDaoProvider = sectionSpotlightDaoProvider;
    this.productSpotlightsServiceProvider = productSpotlightsServiceProvider;
  }

  @Override
  public final Object get() {
    return new BringLocalProductSpotlightsStore(
        sectionSpotlightDaoProvider.get(),
        (BringProductSpotlightsService) productSpotlightsServiceProvider.get());
  }
}
