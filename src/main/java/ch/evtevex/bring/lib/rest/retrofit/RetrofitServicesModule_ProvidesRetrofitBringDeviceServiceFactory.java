/*
 * Dagger factory that supplies RetrofitBringDeviceService by calling
 * RetrofitServicesModule.providesRetrofitBringDeviceService with the Retrofit instance from its
 * provider. It keeps no state apart from that provider and repeats the provider call and the
 * module call on every get().
 */
package ch.evtevex.bring.lib.rest.retrofit;

import ch.evtevex.bring.location.rest.retrofit.RetrofitBringDeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServicesModule_ProvidesRetrofitBringDeviceServiceFactory implements Factory<RetrofitBringDeviceService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvidesRetrofitBringDeviceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitBringDeviceService get() {
    return providesRetrofitBringDeviceService(retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvidesRetrofitBringDeviceServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvidesRetrofitBringDeviceServiceFactory(retrofitProvider);
  }

  public static RetrofitBringDeviceService providesRetrofitBringDeviceService(Retrofit retrofit) {
    // A null from the module method fails immediately with a NullPointerException carrying this
    // message, rather than reaching the injection site.
    return Preconditions.checkNotNull(RetrofitServicesModule.providesRetrofitBringDeviceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
