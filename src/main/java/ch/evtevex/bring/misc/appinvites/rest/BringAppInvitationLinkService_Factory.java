/*
 * Builds a BringAppInvitationLinkService around the REST interface that the module factory obtains
 * from Retrofit.
 */
package ch.evtevex.bring.misc.appinvites.rest;

import ch.evtevex.bring.misc.dagger.BringMiscModule_ProvidesRetrofitBringAppInvitationLinkService$Bring_Misc_bringProductionUploadFactory;

import dagger.internal.Factory;

public final class BringAppInvitationLinkService_Factory implements Factory {
  public final BringMiscModule_ProvidesRetrofitBringAppInvitationLinkService$Bring_Misc_bringProductionUploadFactory restProvider;

  public BringAppInvitationLinkService_Factory(
      BringMiscModule_ProvidesRetrofitBringAppInvitationLinkService$Bring_Misc_bringProductionUploadFactory rest) {
    this.restProvider = rest;
  }

  @Override
  public Object get() {
    // The cast is needed because the module factory's get() returns Object. Each call builds a new
    // service and, through that factory, a new Retrofit interface instance.
    return new BringAppInvitationLinkService((RetrofitBringAppInvitationLinkService) restProvider.get());
  }
}
