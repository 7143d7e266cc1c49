/*
 * Hands out one of two objects chosen by the class id fixed at construction, resolving the single
 * held provider afresh on each get call and caching nothing. Id 0 expects a Retrofit instance and
 * asks it to create the invitation service interface; every other id expects an OffersManager and
 * wraps it in a new content loader. A provider value that does not match the id's cast makes get
 * throw ClassCastException.
 */
package ch.evtevex.bring.share;

import ch.evtevex.bring.share.invitations.rest.retrofit.service.BringRetrofitBringInvitationService;
import ch.evtevex.common.offers.dagger.contentloader.CompanyFavouritesModuleContentLoader;
import ch.evtevex.common.offers.manager.OffersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Shared factory: class id 0 provides the invitation service from a Retrofit provider,
 * any other id builds a {@link CompanyFavouritesModuleContentLoader} from an offers manager provider.
 */
public final class BringShareModule_ProvidesRetrofitBringInvitationServiceFactory implements Factory {
  public final int classId;

  public final Provider retrofitProvider;

  public BringShareModule_ProvidesRetrofitBringInvitationServiceFactory(Provider retrofitProvider,
      int classId) {
    this.classId = classId;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0: {
        BringRetrofitBringInvitationService service = (BringRetrofitBringInvitationService) ((Retrofit) retrofitProvider.get()).create(BringRetrofitBringInvitationService.class);
        // Throws instead of returning null, so id 0 never hands a null service onward.
        Preconditions.checkNotNullFromProvides(service);
        return service;
      }
      default: {
        OffersManager manager = (OffersManager) retrofitProvider.get();
        return new CompanyFavouritesModuleContentLoader(manager);
      }
    }
  }
}
