/*
 * Builds a BringItemSearchManager for Dagger by calling its constructor directly with values taken
 * from four stored providers. The providers are fixed at construction, and every get() asks each
 * of them again and creates a new manager, so this factory holds no manager of its own.
 */
package ch.evtevex.bring.search.itemsearch;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.search.itemsearch.store.BringLocalSearchStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringItemSearchManager_Factory implements Factory<BringItemSearchManager> {
  private final Provider<FeatureToggle> personalizedSearchToggleProvider;

  private final Provider<BringSponsoredProductManager> adManagerProvider;

  private final Provider<BringLocalSearchStore> localSearchStoreProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  public BringItemSearchManager_Factory(Provider<FeatureToggle> personalizedSearchToggleProvider,
      Provider<BringSponsoredProductManager> adManagerProvider,
      Provider<BringLocalSearchStore> localSearchStoreProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.personalizedSearchToggleProvider = personalizedSearchToggleProvider;
    this.adManagerProvider = adManagerProvider;
    this.localSearchStoreProvider = localSearchStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public BringItemSearchManager get() {
    // Arguments follow the manager's constructor order: toggle, sponsored product manager, local
    // search store, user settings; the local search store is the type that
    // BringLocalSearchStore_Factory builds.
    return new BringItemSearchManager(personalizedSearchToggleProvider.get(), adManagerProvider.get(), localSearchStoreProvider.get(), userSettingsProvider.get());
  }

  /**
   * Same as the constructor, with the providers in the same order.
   */
  public static BringItemSearchManager_Factory create(
      Provider<FeatureToggle> personalizedSearchToggleProvider,
      Provider<BringSponsoredProductManager> adManagerProvider,
      Provider<BringLocalSearchStore> localSearchStoreProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    return new BringItemSearchManager_Factory(personalizedSearchToggleProvider, adManagerProvider, localSearchStoreProvider, userSettingsProvider);
  }
}
