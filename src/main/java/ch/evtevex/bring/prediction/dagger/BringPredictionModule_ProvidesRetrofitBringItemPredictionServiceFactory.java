/*
 * Builds the Retrofit service used for item predictions. The constructor and create() both store
 * four Providers: endpoints, an OkHttpClient, a logging interceptor and a base Retrofit. get()
 * resolves all four and passes them to the static method, which forwards them to
 * BringPredictionModule and throws when the module returns null, so callers never receive a null
 * service.
 */
package ch.evtevex.bring.prediction.dagger;

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;
import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.RetrofitBringItemPredictionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BringPredictionModule_ProvidesRetrofitBringItemPredictionServiceFactory implements Factory<RetrofitBringItemPredictionService> {
  private final Provider<BringEndpoints> bringEndpointsProvider;

  /**
   * Any OkHttpClient binding fits this type, so the client used depends on which binding the
   * Provider was created from.
   */
  private final Provider<OkHttpClient> okHttpBringSecureAPIProvider;

  private final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Retrofit> retrofitBaseProvider;

  public BringPredictionModule_ProvidesRetrofitBringItemPredictionServiceFactory(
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
  public RetrofitBringItemPredictionService get() {
    // Arguments are resolved left to right before the module runs, and if any get() throws, the
    // module is never called. Nothing is cached here, so each get() builds the service again
    // unless the module itself returns a shared one.
    return providesRetrofitBringItemPredictionService(
        bringEndpointsProvider.get(),
        okHttpBringSecureAPIProvider.get(),
        loggingInterceptorProvider.get(),
        retrofitBaseProvider.get());
  }

  /**
   * This is the static counterpart to the constructor and adds no checks, so a null Provider is
   * only discovered when get() runs.
   */
  public static BringPredictionModule_ProvidesRetrofitBringItemPredictionServiceFactory create(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitBaseProvider) {
    return new BringPredictionModule_ProvidesRetrofitBringItemPredictionServiceFactory(bringEndpointsProvider, okHttpBringSecureAPIProvider, loggingInterceptorProvider, retrofitBaseProvider);
  }

  /**
   * Calls {@link BringPredictionModule#providesRetrofitBringItemPredictionService(BringEndpoints,
   * OkHttpClient, BringHttpLoggingInterceptor, Retrofit)} and rejects a null result.
   */
  public static RetrofitBringItemPredictionService providesRetrofitBringItemPredictionService(
      BringEndpoints bringEndpoints,
      OkHttpClient okHttpBringSecureAPI,
      BringHttpLoggingInterceptor loggingInterceptor,
      Retrofit retrofitBase) {
    return Preconditions.checkNotNull(
        BringPredictionModule.providesRetrofitBringItemPredictionService(bringEndpoints, okHttpBringSecureAPI, loggingInterceptor, retrofitBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
