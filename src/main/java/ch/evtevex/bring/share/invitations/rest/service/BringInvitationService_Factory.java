/*
 * Creates a new BringInvitationService on every get call around whatever the retrofit service
 * provider yields at that moment, so no instance is cached here and any sharing of one service has
 * to come from outside this class.
 */
package ch.evtevex.bring.share.invitations.rest.service;

import ch.evtevex.bring.share.invitations.rest.retrofit.service.BringRetrofitBringInvitationService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see BringInvitationService
 */
public final class BringInvitationService_Factory implements Factory {
  public final Provider<BringRetrofitBringInvitationService> retrofitBringInvitationServiceProvider;

  public BringInvitationService_Factory(
      Provider<BringRetrofitBringInvitationService> retrofitBringInvitationServiceProvider) {
    this.retrofitBringInvitationServiceProvider = retrofitBringInvitationServiceProvider;
  }

  @Override
  public final Object get() {
    return new BringInvitationService(retrofitBringInvitationServiceProvider.get());
  }
}
