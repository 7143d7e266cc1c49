/*
 * Supplies a new OffersListModuleContentLoader for every get() call, passing it the OffersManager
 * the stored provider yields at that moment.
 */
package ch.evtevex.bring.bringoffers.dagger.contentloader;

import ch.evtevex.common.offers.manager.OffersManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OffersListModuleContentLoader_Factory implements Factory {
  public final Provider<OffersManager> offersManagerProvider;

  public OffersListModuleContentLoader_Factory(Provider<OffersManager> offersManagerProvider) {
    this.offersManagerProvider = offersManagerProvider;
  }

  @Override
  public final Object get() {
    return new OffersListModuleContentLoader(offersManagerProvider.get());
  }
}
