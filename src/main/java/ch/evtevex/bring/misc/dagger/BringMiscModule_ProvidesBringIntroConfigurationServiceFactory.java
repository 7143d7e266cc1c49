/*
 * Supplies the BringIntroConfigurationService interface by handing the Retrofit-backed service
 * from its provider to BringMiscModule.providesBringIntroConfigurationService. It sits between the
 * Retrofit service factory and BringIntroPresenter_Factory: the Retrofit service comes in, and the
 * module maps it to the interface type the presenter needs.
 */
package ch.evtevex.bring.misc.dagger;

import ch.evtevex.bring.misc.rest.BringIntroConfigurationService;
import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringIntroConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringMiscModule_ProvidesBringIntroConfigurationServiceFactory
        implements Factory<BringIntroConfigurationService> {
  private final Provider<RetrofitBringIntroConfigurationService> retrofitServiceProvider;

  public BringMiscModule_ProvidesBringIntroConfigurationServiceFactory(
      Provider<RetrofitBringIntroConfigurationService> retrofitServiceProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public BringIntroConfigurationService get() {
    return providesBringIntroConfigurationService(retrofitServiceProvider.get());
  }

  public static BringMiscModule_ProvidesBringIntroConfigurationServiceFactory create(
      Provider<RetrofitBringIntroConfigurationService> retrofitServiceProvider) {
    return new BringMiscModule_ProvidesBringIntroConfigurationServiceFactory(retrofitServiceProvider);
  }

  public static BringIntroConfigurationService providesBringIntroConfigurationService(
      RetrofitBringIntroConfigurationService retrofitService) {
    return Preconditions.checkNotNull(BringMiscModule.providesBringIntroConfigurationService(retrofitService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
