/*
 * Supplies the invitation-link REST interface by asking the shared base Retrofit instance to
 * implement RetrofitBringAppInvitationLinkService.
 */
package ch.evtevex.bring.misc.dagger;

import ch.evtevex.bring.misc.appinvites.rest.RetrofitBringAppInvitationLinkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringMiscModule_ProvidesRetrofitBringAppInvitationLinkService$Bring_Misc_bringProductionUploadFactory implements Factory {
  public final Provider<Retrofit> retrofitBaseProvider;

  public BringMiscModule_ProvidesRetrofitBringAppInvitationLinkService$Bring_Misc_bringProductionUploadFactory(Provider<Retrofit> retrofitBaseProvider) {
    this.retrofitBaseProvider = retrofitBaseProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here: every get() fetches the Retrofit instance from its provider and
    // creates a new implementation of the interface.
    RetrofitBringAppInvitationLinkService service =
        retrofitBaseProvider.get().create(RetrofitBringAppInvitationLinkService.class);
    // Throws a NullPointerException if create returned null, so callers never receive null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
