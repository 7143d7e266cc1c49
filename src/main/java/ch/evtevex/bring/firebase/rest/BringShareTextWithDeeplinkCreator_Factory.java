/*
 * Builds a BringShareTextWithDeeplinkCreator on top of
 * BringDynamicLinkUrlShortenerService_Factory. Because that factory constructs a new shortener per
 * call, each creator gets its own shortener.
 */
package ch.evtevex.bring.firebase.rest;

import dagger.internal.Factory;

public final class BringShareTextWithDeeplinkCreator_Factory implements Factory {

  public final BringDynamicLinkUrlShortenerService_Factory dynamicLinkUrlShortenerServiceProvider;

  public BringShareTextWithDeeplinkCreator_Factory(
      BringDynamicLinkUrlShortenerService_Factory dynamicLinkUrlShortenerServiceProvider) {
    this.dynamicLinkUrlShortenerServiceProvider = dynamicLinkUrlShortenerServiceProvider;
  }

  @Override
  public final Object get() {
    // The shortener factory's get() returns Object, which is why the cast is needed.
    return new BringShareTextWithDeeplinkCreator((BringDynamicLinkUrlShortenerService) dynamicLinkUrlShortenerServiceProvider.get());
  }
}
