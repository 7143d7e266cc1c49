package ch.evtevex.bring.onboarding.invitations.rest.service;

import ch.evtevex.bring.onboarding.invitations.rest.retrofit.service.RetrofitBringInvitationService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringInvitationService_Factory implements Factory<BringInvitationService> {
  public final Provider<RetrofitBringInvitationService> retrofitBringInvitationServiceProvider;

  public BringInvitationService_Factory(
      Provider<RetrofitBringInvitationService> retrofitBringInvitationServiceProvider) {
    this.retrofitBringInvitationServiceProvider = retrofitBringInvitationServiceProvider;
  }

  @Override
  public BringInvitationService get() {
    return new BringInvitationService(retrofitBringInvitationServiceProvider.get());
  }
}
