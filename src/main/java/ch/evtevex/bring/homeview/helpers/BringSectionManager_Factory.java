/*
 * Supplies BringSectionManager objects: get pulls the home view settings and the promoted section
 * manager from their providers and builds a new manager on every call.
 */
package ch.evtevex.bring.homeview.helpers;

import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager;
import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSectionManager_Factory implements Factory {
  public final Provider<BringHomeViewSettings> homeViewSettingsProvider;

  public final Provider<BringPromotedSectionManager> promotedSectionManagerProvider;

  /**
   * The promoted section manager factory is passed as its concrete type and stored as a Provider.
   */
  public BringSectionManager_Factory(Provider<BringHomeViewSettings> homeViewSettingsProvider,
      BringPromotedSectionManager_Factory promotedSectionManagerProvider) {
    this.homeViewSettingsProvider = homeViewSettingsProvider;
    this.promotedSectionManagerProvider = promotedSectionManagerProvider;
  }

  @Override
  public final Object get() {
    return new BringSectionManager(homeViewSettingsProvider.get(), promotedSectionManagerProvider.get());
  }
}
