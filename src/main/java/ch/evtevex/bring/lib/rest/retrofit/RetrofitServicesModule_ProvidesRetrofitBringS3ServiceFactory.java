/*
 * Dagger factory that supplies RetrofitBringS3Service from three dependencies: a basic
 * OkHttpClient, a BringHttpLoggingInterceptor and a base Retrofit instance. get() resolves all
 * three providers on each call and hands them to
 * RetrofitServicesModule.providesRetrofitBringS3Service in that fixed order. create() only stores
 * the providers, and the static providesRetrofitBringS3Service method lets callers pass ready
 * instances directly.
 */
package ch.evtevex.bring.lib.rest.retrofit;

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service;
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitServicesModule_ProvidesRetrofitBringS3ServiceFactory implements Factory<RetrofitBringS3Service> {
  private final Provider<OkHttpClient> okHttpBasicProvider;

  private final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Retrofit> retrofitBaseProvider;

  /**
   * The three providers are kept unresolved until get() is called, so building the factory
   * triggers no construction.
   */
  public RetrofitServicesModule_ProvidesRetrofitBringS3ServiceFactory(
      Provider<OkHttpClient> okHttpBasicProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitBaseProvider) {
    this.okHttpBasicProvider = okHttpBasicProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.retrofitBaseProvider = retrofitBaseProvider;
  }

  @Override
  public RetrofitBringS3Service get() {
    // Each provider is asked for a value on every call, and the argument order must match the
    // module method's parameter order.
    return providesRetrofitBringS3Service(okHttpBasicProvider.get(), loggingInterceptorProvider.get(), retrofitBaseProvider.get());
  }

  public static RetrofitServicesModule_ProvidesRetrofitBringS3ServiceFactory create(
      Provider<OkHttpClient> okHttpBasicProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Retrofit> retrofitBaseProvider) {
    return new RetrofitServicesModule_ProvidesRetrofitBringS3ServiceFactory(okHttpBasicProvider, loggingInterceptorProvider, retrofitBaseProvider);
  }

  public static RetrofitBringS3Service providesRetrofitBringS3Service(
      OkHttpClient okHttpBasic,
      BringHttpLoggingInterceptor loggingInterceptor,
      Retrofit retrofitBase) {
    // A null from the module method causes a NullPointerException with this message, so callers
    // never receive a null service.
    return Preconditions.checkNotNull(RetrofitServicesModule.providesRetrofitBringS3Service(okHttpBasic, loggingInterceptor, retrofitBase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
