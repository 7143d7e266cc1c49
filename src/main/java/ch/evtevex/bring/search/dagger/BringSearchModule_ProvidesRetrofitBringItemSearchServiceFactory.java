/*
 * Supplies a RetrofitBringItemSearchService to Dagger by handing four dependencies to
 * BringSearchModule's provider method and refusing a null result. The four providers are stored at
 * construction. Each get() asks every one of them for a value and passes the values on in a fixed
 * order, so nothing is cached here and each call reaches the module method again.
 */
package ch.evtevex.bring.search.dagger;

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;
import ch.evtevex.bring.search.itemsearch.rest.retrofit.RetrofitBringItemSearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BringSearchModule_ProvidesRetrofitBringItemSearchServiceFactory implements Factory<RetrofitBringItemSearchService> {
  private final Provider<BringEndpoints> bringEndpointsProvider;

  private final Provider<OkHttpClient> okHttpBringSecureAPIProvider;

  private final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Retrofit> retrofitBaseProvider;

  public BringSearchModule_ProvidesRetrofitBringItemSearchServiceFactory(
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
  public RetrofitBringItemSearchService get() {
    // Provider order must match the module method's parameters: endpoints, client, logging
    // interceptor, then the base Retrofit.
    return providesRetrofitBringItemSearchService(bringEndpointsProvider.get(), okHttpBringSecureAPIProvider.get(), loggingInterceptorProvider.get(), retrofitBaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static BringSearchModule_ProvidesRetrofitBringItemSearchServiceFactory create(
      Provider<BringEndpoints> bringEndpointsProvider,
      Provider<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitBaseProvider) {
    return new BringSearchModule_ProvidesRetrofitBringItemSearchServiceFactory(bringEndpointsProvider, okHttpBringSecureAPIProvider, loggingInterceptorProvider, retrofitBaseProvider);
  }

  /**
   * Callable without a factory instance; its parameters hold plain objects even though two of
   * their names end in Provider.
   */
  public static RetrofitBringItemSearchService providesRetrofitBringItemSearchService(
      BringEndpoints bringEndpoints, OkHttpClient okHttpBringSecureAPIProvider,
      BringHttpLoggingInterceptor loggingInterceptor, Retrofit retrofitBaseProvider) {
    // A null from BringSearchModule makes checkNotNull throw a NullPointerException with this
    // message, so null never reaches an injection site.
    return Preconditions.checkNotNull(BringSearchModule.providesRetrofitBringItemSearchService(bringEndpoints, okHttpBringSecureAPIProvider, loggingInterceptor, retrofitBaseProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
