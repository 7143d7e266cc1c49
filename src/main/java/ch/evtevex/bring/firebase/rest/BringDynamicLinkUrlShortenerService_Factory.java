/*
 * Creates a BringDynamicLinkUrlShortenerService around a deeplink service taken from its single
 * provider each time get() runs.
 */
package ch.evtevex.bring.firebase.rest;

import ch.evtevex.bring.dagger.BringApplicationModule_ProvidesColumnCountFactory;
import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringDynamicLinkUrlShortenerService_Factory implements Factory {

  public final Provider<RetrofitBringDeeplinkService> deeplinkServiceProvider;

  /**
   * The factory passed in is kept only through its Provider view, so get() relies on nothing but
   * Provider.get().
   */
  public BringDynamicLinkUrlShortenerService_Factory(
      BringApplicationModule_ProvidesColumnCountFactory deeplinkServiceProvider) {
    this.deeplinkServiceProvider = deeplinkServiceProvider;
  }

  @Override
  public final Object get() {
    return new BringDynamicLinkUrlShortenerService(deeplinkServiceProvider.get());
  }
}
