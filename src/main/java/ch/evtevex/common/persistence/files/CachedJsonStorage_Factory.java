/*
 * Dagger factory that creates a CachedJsonStorage rooted at the directory returned by the
 * preferences module's internal cache directory provider.
 */
package ch.evtevex.common.persistence.files;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesInternalCacheDirFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class CachedJsonStorage_Factory implements Factory {
    public final Provider<File> cacheDirectoryProvider;



    /**
     * Only that module's factory is accepted, so no other Provider<File> can be passed in for the
     * storage directory here.
     */
    public CachedJsonStorage_Factory(BringPreferencesModule_ProvidesInternalCacheDirFactory cacheDirectory) {
        cacheDirectoryProvider = cacheDirectory;
        
    }



    @Override
    public final Object get() {
        return new CachedJsonStorage(cacheDirectoryProvider.get());
    }

}
