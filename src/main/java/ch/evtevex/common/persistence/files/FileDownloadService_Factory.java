/*
 * Dagger factory that builds a FileDownloadService from two Retrofit services, one for secure
 * files and one for public files, each obtained from its preferences-module factory on every
 * get().
 */
package ch.evtevex.common.persistence.files;

import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesRetrofitPublicFileSerivceFactory;
import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesRetrofitSecureFileSerivceFactory;

import dagger.internal.Factory;

public final class FileDownloadService_Factory implements Factory {
    public final BringPreferencesModule_ProvidesRetrofitSecureFileSerivceFactory secureFileServiceProvider;
    public final BringPreferencesModule_ProvidesRetrofitPublicFileSerivceFactory publicFileServiceProvider;



    public FileDownloadService_Factory(BringPreferencesModule_ProvidesRetrofitSecureFileSerivceFactory secureFileService, BringPreferencesModule_ProvidesRetrofitPublicFileSerivceFactory publicFileService) {
        secureFileServiceProvider = secureFileService;
publicFileServiceProvider = publicFileService;
        
    }



    @Override
    public final Object get() {
        // The casts require each module factory to return the matching service type; arguments
        // follow the FileDownloadService constructor order, secure service first, then public.
        return new FileDownloadService((RetrofitSecureFileService) secureFileServiceProvider.get(),(RetrofitPublicFileService) publicFileServiceProvider.get());
    }

}
