/*
 * Supplies the set of OkHttp header providers. On each get() it resolves a location, a user UUID,
 * a locale and an advertising header provider and passes them to
 * BringApplicationModule.providesHeaderProviders. The static helper adds a null check on the
 * module's result, and nothing is cached between calls.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.ad.rest.BringAdvertisingHeaderProvider;
import ch.evtevex.bring.lib.rest.okhttp.BringUserUuidHeaderProvider;
import ch.evtevex.bring.location.rest.headers.BringLocaleHeaderProvider;
import ch.evtevex.bring.location.rest.headers.BringLocationHeaderProvider;
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class BringApplicationModule_ProvidesHeaderProvidersFactory
    implements Factory<Set<HeaderProvider>> {
  /**
   * This field and the other three hold providers, so each header provider is created or fetched
   * only when get() runs, not when the factory is built.
   */
  private final Provider<BringLocationHeaderProvider> locationManagerHeaderProvider;

  private final Provider<BringUserUuidHeaderProvider> uuidHeaderProvider;

  private final Provider<BringLocaleHeaderProvider> languageHeaderProvider;

  private final Provider<BringAdvertisingHeaderProvider> advertisingHeaderProvider;

  public BringApplicationModule_ProvidesHeaderProvidersFactory(
      Provider<BringLocationHeaderProvider> locationManagerHeaderProvider,
      Provider<BringUserUuidHeaderProvider> uuidHeaderProvider,
      Provider<BringLocaleHeaderProvider> languageHeaderProvider,
      Provider<BringAdvertisingHeaderProvider> advertisingHeaderProvider) {
    this.locationManagerHeaderProvider = locationManagerHeaderProvider;
    this.uuidHeaderProvider = uuidHeaderProvider;
    this.languageHeaderProvider = languageHeaderProvider;
    this.advertisingHeaderProvider = advertisingHeaderProvider;
  }

  @Override
  public Set<HeaderProvider> get() {
    // The four providers are asked left to right. An exception from any one stops the rest, and no
    // set is returned.
    return providesHeaderProviders(locationManagerHeaderProvider.get(), uuidHeaderProvider.get(), languageHeaderProvider.get(), advertisingHeaderProvider.get());
  }

  /**
   * Returns a fresh factory each time, holding the four given providers as they are.
   */
  public static BringApplicationModule_ProvidesHeaderProvidersFactory create(
      Provider<BringLocationHeaderProvider> locationManagerHeaderProvider,
      Provider<BringUserUuidHeaderProvider> uuidHeaderProvider,
      Provider<BringLocaleHeaderProvider> languageHeaderProvider,
      Provider<BringAdvertisingHeaderProvider> advertisingHeaderProvider) {
    return new BringApplicationModule_ProvidesHeaderProvidersFactory(locationManagerHeaderProvider, uuidHeaderProvider, languageHeaderProvider, advertisingHeaderProvider);
  }

  /**
   * Static, so a caller that already holds the four instances can skip the providers. The contents
   * of the set come from the module method, not from this class.
   */
  public static Set<HeaderProvider> providesHeaderProviders(
      BringLocationHeaderProvider locationManagerHeaderProvider,
      BringUserUuidHeaderProvider uuidHeaderProvider,
      BringLocaleHeaderProvider languageHeaderProvider,
      BringAdvertisingHeaderProvider advertisingHeaderProvider) {
    // A null set from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(BringApplicationModule.providesHeaderProviders(locationManagerHeaderProvider, uuidHeaderProvider, languageHeaderProvider, advertisingHeaderProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
