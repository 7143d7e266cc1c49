/*
 * Creates a RetrofitBringTrackingService from the endpoints, an OkHttpClient, a Gson and a logging
 * interceptor, each taken from a provider stored at construction. get() resolves them in that
 * order and passes them through the static helper to
 * BringTrackingModule.providesRetrofitBringTrackingService. The helper throws on a null result.
 * create() builds the factory without new.
 */
package ch.evtevex.bring.tracking;

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;
import ch.evtevex.bring.tracking.bringtracking.rest.retrofit.RetrofitBringTrackingService;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BringTrackingModule_ProvidesRetrofitBringTrackingServiceFactory implements Factory<RetrofitBringTrackingService> {
  private final Provider<BringEndpoints> bringEndpointsProvider;

  /**
   * The static helper receives this value under the parameter name okHttpClient; both names refer
   * to the same client.
   */
  private final Provider<OkHttpClient> okHttpBringSecureAPIProvider;

  /**
   * The static helper receives this value under the parameter name bringApiGson. Which Gson
   * instance it is depends on the binding behind the provider.
   */
  private final Provider<Gson> bringApiGsonProvider;

  private final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;

  public BringTrackingModule_ProvidesRetrofitBringTrackingServiceFactory(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<Gson> bringApiGsonProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider) {
    this.bringEndpointsProvider = bringEndpointsProvider;
    this.okHttpBringSecureAPIProvider = okHttpBringSecureAPIProvider;
    this.bringApiGsonProvider = bringApiGsonProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public RetrofitBringTrackingService get() {
    // Four provider calls happen on each get(), so this factory caches nothing itself.
    return providesRetrofitBringTrackingService(bringEndpointsProvider.get(), okHttpBringSecureAPIProvider.get(), bringApiGsonProvider.get(), loggingInterceptorProvider.get());
  }

  public static BringTrackingModule_ProvidesRetrofitBringTrackingServiceFactory create(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<Gson> bringApiGsonProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider) {
    return new BringTrackingModule_ProvidesRetrofitBringTrackingServiceFactory(bringEndpointsProvider, okHttpBringSecureAPIProvider, bringApiGsonProvider, loggingInterceptorProvider);
  }

  public static RetrofitBringTrackingService providesRetrofitBringTrackingService(
      BringEndpoints bringEndpoints, OkHttpClient okHttpClient, Gson bringApiGson,
      BringHttpLoggingInterceptor loggingInterceptor) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than handing null to the caller.
    return Preconditions.checkNotNull(BringTrackingModule.providesRetrofitBringTrackingService(bringEndpoints, okHttpClient, bringApiGson, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
