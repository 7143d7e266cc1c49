/*
 * Dagger factory for BringItemSearchManager: the constructor only stores seven suppliers, and each
 * get() call asks every one of them for a value and passes the results to a new manager. Nothing
 * is cached here, so repeated calls build new managers and request every dependency again, each
 * supplier deciding whether it hands out a fresh or a shared object.
 */
package ch.evtevex.bring.search.common;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesUnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory;
import ch.evtevex.bring.featuretoggles.model.UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.search.common.dictonary.BringSearchUnmappedItemMapper;
import ch.evtevex.bring.search.common.helpers.BringSearchMappedUserItemMapper;
import ch.evtevex.bring.search.common.helpers.BringSearchMappedUserItemMapper_Factory;
import ch.evtevex.bring.search.common.store.BringLocalSearchStore;
import ch.evtevex.bring.security.BringTokenSettings_Factory;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringItemSearchManager_Factory implements Factory {
  public final Provider<BinaryFeatureToggle> personalizedSearchToggleProvider;

  public final Provider<BringSponsoredProductManager> sponsoredProductManagerProvider;

  public final Provider<BringLocalSearchStore> localSearchStoreProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringSearchUnmappedItemMapper> unmappedItemMapperProvider;

  public final Provider<UnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggle> unmappedUserItemFeatureToogleProvider;

  public final BringSearchMappedUserItemMapper_Factory mappedUserItemMapperProvider;

  /**
   * Arguments are only stored; no dependency is created until get() runs, so building the factory
   * triggers nothing in the suppliers.
   */
  public BringItemSearchManager_Factory(
      BringTokenSettings_Factory personalizedSearchToggleProvider,
      Provider sponsoredProductManagerProvider,
      Provider localSearchStoreProvider,
      Provider userSettingsProvider,
      Provider unmappedItemMapperProvider,
      BringFeatureToggleModule_ProvidesUnmappedUserItemsToMatchMoreSponsoredProductsFeatureToggleFactory unmappedUserItemFeatureToogleProvider,
      BringSearchMappedUserItemMapper_Factory mappedUserItemMapperProvider) {
    this.personalizedSearchToggleProvider = personalizedSearchToggleProvider;
    this.sponsoredProductManagerProvider = sponsoredProductManagerProvider;
    this.localSearchStoreProvider = localSearchStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.unmappedItemMapperProvider = unmappedItemMapperProvider;
    this.unmappedUserItemFeatureToogleProvider = unmappedUserItemFeatureToogleProvider;
    this.mappedUserItemMapperProvider = mappedUserItemMapperProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the suppliers are called in parameter order and
    // an exception from one keeps the later ones from running. The mapper factory's get() returns
    // Object, hence the cast to BringSearchMappedUserItemMapper.
    return new BringItemSearchManager(personalizedSearchToggleProvider.get(), sponsoredProductManagerProvider.get(), localSearchStoreProvider.get(), userSettingsProvider.get(), unmappedItemMapperProvider.get(), unmappedUserItemFeatureToogleProvider.get(), (BringSearchMappedUserItemMapper) mappedUserItemMapperProvider.get());
  }
}
