/*
 * Dagger factory that supplies a RetrofitBringOffersService built by the module's static provides
 * method from an endpoint set, an OkHttpClient, a logging interceptor and a base Retrofit
 * instance. The constructor stores the four providers. get() resolves all of them on each call and
 * delegates to the static providesRetrofitBringOffersService, which forwards the values to the
 * module and rejects a null result. Nothing is cached here, so whether the same service comes back
 * depends on the component's scoping.
 */
package ch.evtevex.bring.offers.dagger;

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BringBonialModule_ProvidesRetrofitBringOffersServiceFactory implements Factory<RetrofitBringOffersService> {
  private final Provider<BringEndpoints> bringEndpointsProvider;

  private final Provider<OkHttpClient> okHttpBringSecureAPIProvider;

  private final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Retrofit> retrofitBaseProvider;

  public BringBonialModule_ProvidesRetrofitBringOffersServiceFactory(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitBaseProvider) {
    this.bringEndpointsProvider = bringEndpointsProvider;
    this.okHttpBringSecureAPIProvider = okHttpBringSecureAPIProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.retrofitBaseProvider = retrofitBaseProvider;
  }

  @Override
  public RetrofitBringOffersService get() {
    // All four dependencies are resolved before the module method runs, even if it uses only some
    // of them.
    return providesRetrofitBringOffersService(
        bringEndpointsProvider.get(),
        okHttpBringSecureAPIProvider.get(),
        loggingInterceptorProvider.get(),
        retrofitBaseProvider.get());
  }

  public static BringBonialModule_ProvidesRetrofitBringOffersServiceFactory create(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitBaseProvider) {
    return new BringBonialModule_ProvidesRetrofitBringOffersServiceFactory(
        bringEndpointsProvider,
        okHttpBringSecureAPIProvider,
        loggingInterceptorProvider,
        retrofitBaseProvider);
  }

  /**
   * Can be called without a factory instance, so the component can build the service directly from
   * values it has already resolved. A null from the module causes a NullPointerException with the
   * given message instead of being passed on.
   */
  public static RetrofitBringOffersService providesRetrofitBringOffersService(
      BringEndpoints bringEndpoints,
      OkHttpClient okHttpBringSecureAPI,
      BringHttpLoggingInterceptor loggingInterceptor,
      Retrofit retrofitBase) {
    return Preconditions.checkNotNull(
        BringBonialModule.providesRetrofitBringOffersService(
            bringEndpoints, okHttpBringSecureAPI, loggingInterceptor, retrofitBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
