/*
 * Dagger factory for BringShareListAsTextHelper that combines an Android Context with the dynamic
 * link URL shortener service. Both dependencies are fetched from their providers inside get, so
 * every call yields a new helper built from whatever the providers return at that moment.
 */
package ch.evtevex.bring.helpers;

import android.content.Context;

import ch.evtevex.bring.firebase.rest.service.BringDynamicLinkUrlShortenerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringShareListAsTextHelper_Factory implements Factory<BringShareListAsTextHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<BringDynamicLinkUrlShortenerService> dynamicLinkUrlShortenerServiceProvider;

  public BringShareListAsTextHelper_Factory(Provider<Context> contextProvider,
      Provider<BringDynamicLinkUrlShortenerService> dynamicLinkUrlShortenerServiceProvider) {
    this.contextProvider = contextProvider;
    this.dynamicLinkUrlShortenerServiceProvider = dynamicLinkUrlShortenerServiceProvider;
  }

  @Override
  public BringShareListAsTextHelper get() {
    // Context comes first and the shortener service second, matching the helper constructor's
    // order.
    return new BringShareListAsTextHelper(contextProvider.get(), dynamicLinkUrlShortenerServiceProvider.get());
  }

  public static BringShareListAsTextHelper_Factory create(Provider<Context> contextProvider,
      Provider<BringDynamicLinkUrlShortenerService> dynamicLinkUrlShortenerServiceProvider) {
    return new BringShareListAsTextHelper_Factory(contextProvider, dynamicLinkUrlShortenerServiceProvider);
  }
}
