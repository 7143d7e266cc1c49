/*
 * Builds a SponsoredProductJsonStore on every get() call from three providers. These give the
 * sponsored product service, a cached JSON storage and a default tracking configuration. The
 * constructor accepts a raw Provider and two concrete factory types, but the first two fields are
 * typed as generic Providers. The third keeps its concrete module factory type. All three are
 * queried in argument order each time, so a new store is built per call.
 */
package ch.evtevex.common.sponsoredproducts.store;

import ch.evtevex.bring.ad.dagger.BringAdModule_ProvidesDefaultTrackingConfigurationFactory;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService;
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SponsoredProductJsonStore_Factory implements Factory {
  public final Provider<SponsoredProductService> sponsoredProductServiceProvider;

  public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

  public final BringAdModule_ProvidesDefaultTrackingConfigurationFactory defaultTrackingConfigurationResponseProvider;

  public SponsoredProductJsonStore_Factory(
      Provider sponsoredProductServiceProvider,
      CachedJsonStorage_Factory cachedJsonStorageProvider,
      BringAdModule_ProvidesDefaultTrackingConfigurationFactory defaultTrackingConfigurationResponseProvider) {
    this.sponsoredProductServiceProvider = sponsoredProductServiceProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
    this.defaultTrackingConfigurationResponseProvider = defaultTrackingConfigurationResponseProvider;
  }

  @Override
  public final Object get() {
    // The default tracking configuration is cast to TrackingConfigurationResponse because the
    // field is the concrete module factory rather than a typed Provider.
    return new SponsoredProductJsonStore(sponsoredProductServiceProvider.get(), cachedJsonStorageProvider.get(), (TrackingConfigurationResponse) defaultTrackingConfigurationResponseProvider.get());
  }
}
