/*
 * Turns a Retrofit instance into the RetrofitBringUserService binding. get pulls Retrofit from its
 * provider and passes it to the static helper, which delegates to BringCoreModule and rejects a
 * null result.
 */
package ch.evtevex.bring.core.dagger;

import ch.evtevex.bring.core.rest.retrofit.service.RetrofitBringUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringCoreModule_ProvidesRetrofitBringUserServiceFactory implements Factory<RetrofitBringUserService> {
  private final Provider<Retrofit> retrofitProvider;

  public BringCoreModule_ProvidesRetrofitBringUserServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringUserService get() {
    // Retrofit is fetched from the provider on every get, and the service is not kept in this
    // class.
    return providesRetrofitBringUserService(retrofitProvider.get());
  }

  public static BringCoreModule_ProvidesRetrofitBringUserServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BringCoreModule_ProvidesRetrofitBringUserServiceFactory(retrofitProvider);
  }

  public static RetrofitBringUserService providesRetrofitBringUserService(Retrofit retrofit) {
    // A null from the module method raises an exception with this message instead of being
    // injected.
    return Preconditions.checkNotNull(BringCoreModule.providesRetrofitBringUserService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
