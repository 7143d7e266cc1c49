/*
 * Supplies a RetrofitBringMessageService by passing a Retrofit instance from the stored provider
 * to BringMiscFlavorModule.providesRetrofitBringMessageService. The static helper wraps that
 * module call in Preconditions.checkNotNull, so a null result fails at once with a
 * NullPointerException carrying the given message instead of flowing on to whatever needs the
 * service.
 */
package ch.evtevex.bring.misc.dagger;

import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringMessageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringMiscFlavorModule_ProvidesRetrofitBringMessageServiceFactory implements Factory<RetrofitBringMessageService> {
    private final Provider<Retrofit> retrofitBaseProvider;

    public BringMiscFlavorModule_ProvidesRetrofitBringMessageServiceFactory(Provider<Retrofit> retrofitBaseProvider) {
        this.retrofitBaseProvider = retrofitBaseProvider;
    }

    @Override
    public RetrofitBringMessageService get() {
        // Each get() reads the Retrofit provider again and asks the module for a service built
        // from that value.
        return providesRetrofitBringMessageService(retrofitBaseProvider.get());
    }

    public static BringMiscFlavorModule_ProvidesRetrofitBringMessageServiceFactory create(Provider<Retrofit> retrofitBaseProvider) {
        return new BringMiscFlavorModule_ProvidesRetrofitBringMessageServiceFactory(retrofitBaseProvider);
    }

    public static RetrofitBringMessageService providesRetrofitBringMessageService(Retrofit retrofitBase) {
        return Preconditions.checkNotNull(BringMiscFlavorModule.providesRetrofitBringMessageService(retrofitBase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
