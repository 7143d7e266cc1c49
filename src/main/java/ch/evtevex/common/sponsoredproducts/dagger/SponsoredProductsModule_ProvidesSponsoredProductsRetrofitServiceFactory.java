/*
 * Builds the sponsored-products Retrofit service by deriving an HTTP client from the injected
 * secure client and pointing a copy of the injected Retrofit at the ad endpoint. Each call to get
 * reads all four providers, so a new client and a new service are built every time.
 */
package ch.evtevex.common.sponsoredproducts.dagger;

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;
import ch.evtevex.bring.networking.retrofit.BringEndpoints;
import ch.evtevex.common.sponsoredproducts.rest.retrofit.SponsoredProductsRetrofitService;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SponsoredProductsModule_ProvidesSponsoredProductsRetrofitServiceFactory implements
    Factory<SponsoredProductsRetrofitService> {
  public final Provider<BringEndpoints> endpointsProvider;

  public final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<OkHttpClient> okHttpBringSecureAPIProvider;

  public final Provider<Retrofit> retrofitProvider;

  /**
   * The secure client arrives as a DelegateFactory, which can be wired up after this factory is
   * constructed; its get is called only inside get, not here.
   */
  public SponsoredProductsModule_ProvidesSponsoredProductsRetrofitServiceFactory(
      DelegateFactory<OkHttpClient> okHttpBringSecureAPIProvider,
      Provider<BringEndpoints> endpointsProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitProvider) {
    this.okHttpBringSecureAPIProvider = okHttpBringSecureAPIProvider;
    this.endpointsProvider = endpointsProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SponsoredProductsRetrofitService get() {
    BringEndpoints endpoints = endpointsProvider.get();
    BringHttpLoggingInterceptor loggingInterceptor = loggingInterceptorProvider.get();
    OkHttpClient okHttpBringSecureAPI = okHttpBringSecureAPIProvider.get();
    Retrofit retrofit = retrofitProvider.get();
    // Secure API client with longer timeouts and request logging, aimed at the ad API
    OkHttpClient timeoutClient = okHttpBringSecureAPI.newBuilder()
        .connectTimeout(20L, TimeUnit.SECONDS)
        .readTimeout(20L, TimeUnit.SECONDS)
        .writeTimeout(20L, TimeUnit.SECONDS)
        .build();
    String adApi = endpoints.getAdApi();
    // The logging interceptor goes onto a second builder copy after the timeouts are set, so the
    // injected secure client itself stays unchanged.
    OkHttpClient client = timeoutClient.newBuilder().addInterceptor(loggingInterceptor).build();
    Retrofit.Builder builder = retrofit.newBuilder();
    // When the endpoints hold no ad URL, the base URL inherited from the injected Retrofit stays
    // in effect.
    if (adApi != null) {
      builder.baseUrl(adApi);
    }
    SponsoredProductsRetrofitService service =
        builder.client(client).build().create(SponsoredProductsRetrofitService.class);
    // A null service makes this check throw instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(service);
  }
}
