/*
 * Dagger factory that creates a BringExoPlayerManager from the application and an HTTP client
 * supplied through okHttpExoPlayerProvider. Each get() builds a new manager.
 */
package ch.evtevex.bring.inspirations.views.exoplayer;

import ch.evtevex.bring.core.catalog.BringCatalogManager_Factory;
import ch.evtevex.common.lib.BringBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class BringExoPlayerManager_Factory implements Factory {
  public final Provider<BringBaseApplication> applicationProvider;

  public final BringCatalogManager_Factory okHttpExoPlayerProvider;

  public BringExoPlayerManager_Factory(Provider applicationProvider,
      BringCatalogManager_Factory okHttpExoPlayerProvider) {
    this.applicationProvider = applicationProvider;
    this.okHttpExoPlayerProvider = okHttpExoPlayerProvider;
  }

  @Override
  public final Object get() {
    // The cast to OkHttpClient is checked at run time; any other type throws ClassCastException
    // here.
    return new BringExoPlayerManager(applicationProvider.get(), (OkHttpClient) okHttpExoPlayerProvider.get());
  }
}
