/*
 * Creates the RetrofitBringConnectAuthService by resolving four providers and passing them to the
 * module's providesRetrofitBringConnectAuthService method. These are the endpoints, an
 * OkHttpClient, a logging interceptor and a base Retrofit instance. How these are combined into
 * the service is decided entirely by the module method; this class only defers the lookups to
 * get() and guards against a null result. Every get() call runs the module method again.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectAuthService;
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BringConnectModule_ProvidesRetrofitBringConnectAuthServiceFactory implements Factory<RetrofitBringConnectAuthService> {
  private final Provider<BringEndpoints> bringEndpointsProvider;

  /**
   * A separate OkHttpClient provider is kept next to the Retrofit provider, and both are passed
   * unchanged to the module method.
   */
  private final Provider<OkHttpClient> okHttpBringSecureAPIProvider;

  private final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Retrofit> retrofitBaseProvider;

  /**
   * Stores the four providers without resolving any of them.
   */
  public BringConnectModule_ProvidesRetrofitBringConnectAuthServiceFactory(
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
  public RetrofitBringConnectAuthService get() {
    // Resolves endpoints, client, logging interceptor and base Retrofit in that order, each once
    // per call.
    return providesRetrofitBringConnectAuthService(bringEndpointsProvider.get(), okHttpBringSecureAPIProvider.get(), loggingInterceptorProvider.get(), retrofitBaseProvider.get());
  }

  /**
   * Static equivalent of the constructor for the same four providers.
   */
  public static BringConnectModule_ProvidesRetrofitBringConnectAuthServiceFactory create(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitBaseProvider) {
    return new BringConnectModule_ProvidesRetrofitBringConnectAuthServiceFactory(bringEndpointsProvider, okHttpBringSecureAPIProvider, loggingInterceptorProvider, retrofitBaseProvider);
  }

  /**
   * Lets callers that already hold the four instances obtain the service directly.
   */
  public static RetrofitBringConnectAuthService providesRetrofitBringConnectAuthService(
      BringEndpoints bringEndpoints, OkHttpClient okHttpBringSecureAPI,
      BringHttpLoggingInterceptor loggingInterceptor, Retrofit retrofitBase) {
    // A null return from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(BringConnectModule.providesRetrofitBringConnectAuthService(bringEndpoints, okHttpBringSecureAPI, loggingInterceptor, retrofitBase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
