/*
 * Adapts BringConnectFlavorModule's providesRetrofitBringConnectService to Dagger's Factory
 * interface. Five providers are stored unresolved, and get() resolves them in order and hands the
 * values to the static helper. The helper calls the module method and rejects a null result. The
 * endpoints, secure OkHttp client, logging interceptor, base Retrofit and authorization
 * interceptor are all supplied to the module. The shown code does not show how the module combines
 * them into the Retrofit-backed RetrofitBringConnectService.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor;
import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectService;
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;
import ch.evtevex.bring.lib.rest.BringEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BringConnectFlavorModule_ProvidesRetrofitBringConnectServiceFactory implements Factory<RetrofitBringConnectService> {
  private final Provider<BringEndpoints> bringEndpointsProvider;

  private final Provider<OkHttpClient> okHttpBringSecureAPIProvider;

  private final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Retrofit> retrofitBaseProvider;

  private final Provider<BringConnectAuthorizationInterceptor> connectAuthorizationInterceptorProvider;

  public BringConnectFlavorModule_ProvidesRetrofitBringConnectServiceFactory(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitBaseProvider,
      Provider<BringConnectAuthorizationInterceptor> connectAuthorizationInterceptorProvider) {
    this.bringEndpointsProvider = bringEndpointsProvider;
    this.okHttpBringSecureAPIProvider = okHttpBringSecureAPIProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.retrofitBaseProvider = retrofitBaseProvider;
    this.connectAuthorizationInterceptorProvider = connectAuthorizationInterceptorProvider;
  }

  @Override
  public RetrofitBringConnectService get() {
    // Each call resolves all five providers afresh and asks the module again. Whether the service
    // instance is reused is therefore decided by the module method and the bindings, not by this
    // factory.
    return providesRetrofitBringConnectService(bringEndpointsProvider.get(), okHttpBringSecureAPIProvider.get(), loggingInterceptorProvider.get(), retrofitBaseProvider.get(), connectAuthorizationInterceptorProvider.get());
  }

  /**
   * Static wiring entry; it only stores the providers and resolves nothing yet.
   */
  public static BringConnectFlavorModule_ProvidesRetrofitBringConnectServiceFactory create(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitBaseProvider,
      Provider<BringConnectAuthorizationInterceptor> connectAuthorizationInterceptorProvider) {
    return new BringConnectFlavorModule_ProvidesRetrofitBringConnectServiceFactory(bringEndpointsProvider, okHttpBringSecureAPIProvider, loggingInterceptorProvider, retrofitBaseProvider, connectAuthorizationInterceptorProvider);
  }

  /**
   * Public static so callers holding concrete values can obtain the service without going through
   * Provider instances; it applies the same null check as get().
   */
  public static RetrofitBringConnectService providesRetrofitBringConnectService(
      BringEndpoints bringEndpoints, OkHttpClient okHttpBringSecureAPI,
      BringHttpLoggingInterceptor loggingInterceptor, Retrofit retrofitBase,
      BringConnectAuthorizationInterceptor connectAuthorizationInterceptor) {
    // A null from the module method becomes a NullPointerException carrying this message, so a
    // null can never be injected into consumers of RetrofitBringConnectService.
    return Preconditions.checkNotNull(BringConnectFlavorModule.providesRetrofitBringConnectService(bringEndpoints, okHttpBringSecureAPI, loggingInterceptor, retrofitBase, connectAuthorizationInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
