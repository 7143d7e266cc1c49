/*
 * Dagger factory that yields a RetrofitBringDeeplinkService by passing a Retrofit instance to the
 * module's provider method. Retrofit is fetched from its provider on each get call, and this class
 * caches nothing. The static create method is equivalent to calling the constructor.
 */
package ch.evtevex.bring.firebase;

import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringFirebaseModule_ProvidesRetrofitBringDeeplinkServiceFactory implements Factory<RetrofitBringDeeplinkService> {
  private final Provider<Retrofit> retrofitProvider;

  public BringFirebaseModule_ProvidesRetrofitBringDeeplinkServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringDeeplinkService get() {
    return providesRetrofitBringDeeplinkService(retrofitProvider.get());
  }

  public static BringFirebaseModule_ProvidesRetrofitBringDeeplinkServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BringFirebaseModule_ProvidesRetrofitBringDeeplinkServiceFactory(retrofitProvider);
  }

  public static RetrofitBringDeeplinkService providesRetrofitBringDeeplinkService(
      Retrofit retrofit) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, because the binding is not declared @Nullable.
    return Preconditions.checkNotNull(
        BringFirebaseModule.providesRetrofitBringDeeplinkService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
