/*
 * Creates the ItemDetailsImagePaths holder from two directories, the internal cache directory and
 * the app files directory. Each is fetched from its factory when get() runs.
 */
package ch.evtevex.bring.core.itemdetails.persistence;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesBringFilesDirFactory;
import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesInternalCacheDirFactory;

import dagger.internal.Factory;

import java.io.File;

public final class ItemDetailImageStorage_ItemDetailsImagePaths_Factory implements Factory {
  public final BringPreferencesModule_ProvidesInternalCacheDirFactory cacheDirProvider;

  public final BringPreferencesModule_ProvidesBringFilesDirFactory filesDirProvider;

  public ItemDetailImageStorage_ItemDetailsImagePaths_Factory(
      BringPreferencesModule_ProvidesInternalCacheDirFactory cacheDirProvider,
      BringPreferencesModule_ProvidesBringFilesDirFactory filesDirProvider) {
    this.cacheDirProvider = cacheDirProvider;
    this.filesDirProvider = filesDirProvider;
  }

  @Override
  public final Object get() {
    // Argument order matters here: the cache directory goes first and the files directory second.
    // Both are File values, so swapping them would still compile but would point each path at the
    // wrong place.
    return new ItemDetailImageStorage.ItemDetailsImagePaths((File) cacheDirProvider.get(), (File) filesDirProvider.get());
  }
}
