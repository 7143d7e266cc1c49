/*
 * A Dagger factory that, on each get, creates a RetrofitSecureFileService implementation from the
 * base Retrofit instance and rejects a null result.
 */
package ch.evtevex.bring.persistence.dagger;

import ch.evtevex.common.persistence.files.RetrofitSecureFileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringPreferencesModule_ProvidesRetrofitSecureFileSerivceFactory implements Factory<RetrofitSecureFileService> {
    public final Provider<Retrofit> retrofitBaseProvider;

    public BringPreferencesModule_ProvidesRetrofitSecureFileSerivceFactory(
            final Provider<Retrofit> retrofitBaseProvider) {
        this.retrofitBaseProvider = retrofitBaseProvider;
    }

    @Override
    public RetrofitSecureFileService get() {
        // Creates the service from the base Retrofit instance
        RetrofitSecureFileService retrofitSecureFileService = (RetrofitSecureFileService) retrofitBaseProvider.get().create(RetrofitSecureFileService.class);
        // checkNotNullFromProvides throws a NullPointerException if create returned null, so
        // consumers of this provider never receive null.
        Preconditions.checkNotNullFromProvides(retrofitSecureFileService);
        return retrofitSecureFileService;
    }
}
