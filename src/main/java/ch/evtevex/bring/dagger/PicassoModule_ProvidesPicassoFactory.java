/*
 * Builds the Picasso image loader. On each get() it resolves a Context, an OkHttpClient and three
 * Boolean flags and passes them to PicassoModule.providesPicasso. The flags are stored as
 * Provider<Boolean> and unboxed to boolean when the static helper is called. A null Picasso from
 * the module throws NullPointerException.
 */
package ch.evtevex.bring.dagger;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PicassoModule_ProvidesPicassoFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * These three flags come as boxed Boolean providers because a generic Provider needs a reference
   * type. A provider that yields null would throw NullPointerException at unboxing inside get().
   */
  private final Provider<Boolean> okHttpCacheDisabledProvider;

  private final Provider<Boolean> restLoggingEnabledProvider;

  private final Provider<Boolean> picassoDebuggingEnabledProvider;

  public PicassoModule_ProvidesPicassoFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Boolean> okHttpCacheDisabledProvider,
      Provider<Boolean> restLoggingEnabledProvider,
      Provider<Boolean> picassoDebuggingEnabledProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.okHttpCacheDisabledProvider = okHttpCacheDisabledProvider;
    this.restLoggingEnabledProvider = restLoggingEnabledProvider;
    this.picassoDebuggingEnabledProvider = picassoDebuggingEnabledProvider;
  }

  @Override
  public Picasso get() {
    // Order matters here. With three booleans in a row, swapping two flags still compiles, so the
    // order must match providesPicasso's parameters exactly.
    return providesPicasso(contextProvider.get(), okHttpClientProvider.get(), okHttpCacheDisabledProvider.get(), restLoggingEnabledProvider.get(), picassoDebuggingEnabledProvider.get());
  }

  public static PicassoModule_ProvidesPicassoFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Boolean> okHttpCacheDisabledProvider,
      Provider<Boolean> restLoggingEnabledProvider,
      Provider<Boolean> picassoDebuggingEnabledProvider) {
    return new PicassoModule_ProvidesPicassoFactory(contextProvider, okHttpClientProvider, okHttpCacheDisabledProvider, restLoggingEnabledProvider, picassoDebuggingEnabledProvider);
  }

  /**
   * Static, so a caller holding the five values can build the loader without any providers.
   */
  public static Picasso providesPicasso(Context context, OkHttpClient okHttpClient,
      boolean okHttpCacheDisabled, boolean restLoggingEnabled, boolean picassoDebuggingEnabled) {
    return Preconditions.checkNotNull(PicassoModule.providesPicasso(context, okHttpClient, okHttpCacheDisabled, restLoggingEnabled, picassoDebuggingEnabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
