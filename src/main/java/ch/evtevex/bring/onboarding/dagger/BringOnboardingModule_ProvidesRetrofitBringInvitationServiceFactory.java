package ch.evtevex.bring.onboarding.dagger;

import ch.evtevex.bring.onboarding.invitations.rest.retrofit.service.RetrofitBringInvitationService;

import com.android.tools.r8.GeneratedOutlineSupport;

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
    return (RetrofitBringInvitationService) GeneratedOutlineSupport.outline17(retrofitProvider.get(), "retrofit",
        RetrofitBringInvitationService.class, "retrofit.create(RetrofitBringInvitationService::class.java)");
  }
}
