/*
 * Dagger factory for FileStorage that chains through FileDownloadService_Factory, so each get()
 * here also builds a new FileDownloadService and pairs it with the internal cache directory.
 */
package ch.evtevex.common.persistence.files;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesInternalCacheDirFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class FileStorage_Factory implements Factory {
    public final FileDownloadService_Factory downloadServiceProvider;
    public final Provider<File> cacheDirectoryProvider;



    public FileStorage_Factory(FileDownloadService_Factory downloadService, BringPreferencesModule_ProvidesInternalCacheDirFactory cacheDirectory) {
        downloadServiceProvider = downloadService;
cacheDirectoryProvider = cacheDirectory;
        
    }



    @Override
    public final Object get() {
        // downloadServiceProvider.get() is declared to return Object, hence the cast; it holds
        // because that factory's get() always constructs a FileDownloadService.
        return new FileStorage((FileDownloadService) downloadServiceProvider.get(),cacheDirectoryProvider.get());
    }

}
