/*
 * Dagger factory for BringDynamicLinkUrlShortenerService. Each get call pulls a
 * RetrofitBringDeeplinkService from its provider and hands it to a new service instance, so the
 * factory keeps no instance of its own.
 */
package ch.evtevex.bring.firebase.rest.service;

import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringDynamicLinkUrlShortenerService_Factory implements Factory<BringDynamicLinkUrlShortenerService> {
  private final Provider<RetrofitBringDeeplinkService> deeplinkServiceProvider;

  public BringDynamicLinkUrlShortenerService_Factory(
      Provider<RetrofitBringDeeplinkService> deeplinkServiceProvider) {
    this.deeplinkServiceProvider = deeplinkServiceProvider;
  }

  @Override
  public BringDynamicLinkUrlShortenerService get() {
    // A separate service object is constructed on every call.
    return new BringDynamicLinkUrlShortenerService(deeplinkServiceProvider.get());
  }

  public static BringDynamicLinkUrlShortenerService_Factory create(
      Provider<RetrofitBringDeeplinkService> deeplinkServiceProvider) {
    return new BringDynamicLinkUrlShortenerService_Factory(deeplinkServiceProvider);
  }
}
