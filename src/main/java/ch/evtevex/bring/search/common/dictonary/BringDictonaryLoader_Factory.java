/*
 * Dagger factory that, on each get() call, fetches an AssetLoader from its provider and builds a
 * new BringDictonaryLoader with it; construction only stores the provider.
 */
package ch.evtevex.bring.search.common.dictonary;

import com.nordadex.core.AssetLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringDictonaryLoader_Factory implements Factory {
  public final Provider<AssetLoader> assetLoaderProvider;

  public BringDictonaryLoader_Factory(Provider<AssetLoader> assetLoaderProvider) {
    this.assetLoaderProvider = assetLoaderProvider;
  }

  @Override
  public final Object get() {
    return new BringDictonaryLoader(assetLoaderProvider.get());
  }
}
