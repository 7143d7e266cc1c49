/*
 * Supplies a RetrofitBringIntroConfigurationService by passing an Android Context and a Retrofit
 * instance, each fetched from its own provider, to
 * BringMiscModule.providesRetrofitBringIntroConfiguration. Its output is what
 * BringMiscModule_ProvidesBringIntroConfigurationServiceFactory consumes, so the intro presenter's
 * configuration service is built from this object.
 */
package ch.evtevex.bring.misc.dagger;

import android.content.Context;

import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringIntroConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BringMiscModule_ProvidesRetrofitBringIntroConfigurationFactory
        implements Factory<RetrofitBringIntroConfigurationService> {
  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitBaseProvider;

  public BringMiscModule_ProvidesRetrofitBringIntroConfigurationFactory(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitBaseProvider) {
    this.contextProvider = contextProvider;
    this.retrofitBaseProvider = retrofitBaseProvider;
  }

  @Override
  public RetrofitBringIntroConfigurationService get() {
    // Context is fetched before Retrofit, and the two go to the module in that order.
    return providesRetrofitBringIntroConfiguration(contextProvider.get(), retrofitBaseProvider.get());
  }

  public static BringMiscModule_ProvidesRetrofitBringIntroConfigurationFactory create(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitBaseProvider) {
    return new BringMiscModule_ProvidesRetrofitBringIntroConfigurationFactory(contextProvider, retrofitBaseProvider);
  }

  public static RetrofitBringIntroConfigurationService providesRetrofitBringIntroConfiguration(
      Context context, Retrofit retrofitBase) {
    // checkNotNull turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNull(
        BringMiscModule.providesRetrofitBringIntroConfiguration(context, retrofitBase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
