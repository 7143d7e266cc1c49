/*
 * Supplies a RetrofitBringAppInvitationLinkService from the Retrofit instance in its provider
 * through BringMiscModule, re-reading the provider on every get().
 */
package ch.evtevex.bring.misc.dagger;

import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringAppInvitationLinkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Unlike the sibling factories, this class has no static create method, so callers build it with
 * the constructor.
 */
public final class BringMiscModule_ProvidesRetrofitBringAppInvitationLinkServiceFactory implements Factory<RetrofitBringAppInvitationLinkService> {
    private final Provider<Retrofit> retrofitBaseProvider;

    public BringMiscModule_ProvidesRetrofitBringAppInvitationLinkServiceFactory(Provider<Retrofit> retrofitBaseProvider) {
        this.retrofitBaseProvider = retrofitBaseProvider;
    }

    @Override
    public RetrofitBringAppInvitationLinkService get() {
        return providesRetrofitBringAppInvitationLinkService(retrofitBaseProvider.get());
    }

    public static RetrofitBringAppInvitationLinkService providesRetrofitBringAppInvitationLinkService(Retrofit retrofitBase) {
        // A null from the module raises a NullPointerException with the message below.
        return Preconditions.checkNotNull(BringMiscModule.providesRetrofitBringAppInvitationLinkService(retrofitBase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
