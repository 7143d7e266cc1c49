package ch.evtevex.bring.onboarding.dagger;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

import retrofit2.Retrofit;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringOnboardingModule_ProvidesRetrofitBringInvitationServiceFactory implements Factory {
  public final Provider<Retrofit> retrofitProvider;

  public BringOnboardingModule_ProvidesRetrofitBringInvitationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return BringOnboardingModule.providesRetrofitBringInvitationService(retrofitProvider.get());
  }
}
