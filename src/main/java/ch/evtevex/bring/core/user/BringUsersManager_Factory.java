/*
 * Dagger factory whose get builds one of two objects from the same five provider fields, chosen by
 * classId, which each constructor fixes. The first constructor sets classId 0, and the fields hold
 * the user and list stores, the user service, the reset manager and the settings. The second sets
 * classId 1 and reuses the same fields for the template item selection dependencies. In both
 * branches all five dependencies are fetched in a fixed order, and the new object is built only
 * after every one is in hand.
 */
package ch.evtevex.bring.core.user;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.core.FactoryResetManager;
import ch.evtevex.bring.core.FactoryResetManager_Factory;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.lists.store.BringLocalListStore_Factory;
import ch.evtevex.bring.core.user.rest.service.BringUserService;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.search.common.BringItemSearchManager;
import ch.evtevex.bring.security.BringTokenSettings_Factory;
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemInteractor;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Shared factory: classId 0 builds a BringUsersManager, any other value a
 * BringTemplateSelectItemInteractor from the same provider slots.
 */
public final class BringUsersManager_Factory implements Factory {
  /**
   * Fixed at construction: 0 from the first constructor, 1 from the second. get treats 1 and any
   * other nonzero value alike.
   */
  public final int classId;

  public final Provider localUserStoreProvider;

  public final Provider localListStoreProvider;

  public final Provider userServiceProvider;

  public final Provider factoryResetManagerProvider;

  public final Provider userSettingsProvider;

  public BringUsersManager_Factory(Provider localUserStoreProvider,
      BringLocalListStore_Factory localListStoreProvider,
      Provider userServiceProvider,
      FactoryResetManager_Factory factoryResetManagerProvider,
      Provider userSettingsProvider) {
    classId = 0;
    this.localUserStoreProvider = localUserStoreProvider;
    this.localListStoreProvider = localListStoreProvider;
    this.userServiceProvider = userServiceProvider;
    this.factoryResetManagerProvider = factoryResetManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  /**
   * The fourth parameter fills userSettingsProvider and the fifth fills
   * factoryResetManagerProvider, the reverse of the first constructor. In the default branch, this
   * token settings factory therefore supplies the object cast to BinaryFeatureToggle.
   */
  public BringUsersManager_Factory(Provider localUserStoreProvider,
      Provider localListStoreProvider,
      Provider userServiceProvider,
      BringTokenSettings_Factory userSettingsProvider,
      Provider factoryResetManagerProvider) {
    classId = 1;
    this.localUserStoreProvider = localUserStoreProvider;
    this.localListStoreProvider = localListStoreProvider;
    this.userServiceProvider = userServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.factoryResetManagerProvider = factoryResetManagerProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0: {
        BringLocalUserStore localUserStore = (BringLocalUserStore) localUserStoreProvider.get();
        BringLocalListStore localListStore = (BringLocalListStore) localListStoreProvider.get();
        BringUserService userService = (BringUserService) userServiceProvider.get();
        FactoryResetManager factoryResetManager = (FactoryResetManager) factoryResetManagerProvider.get();
        BringUserSettings userSettings = (BringUserSettings) userSettingsProvider.get();
        return new BringUsersManager(localUserStore, localListStore, userService, factoryResetManager, userSettings);
      }
      default: {
        // Field names describe the first branch only. Here localUserStoreProvider yields the list
        // content manager, localListStoreProvider an Integer, and factoryResetManagerProvider the
        // sponsored product manager.
        BringListContentManager listContentManager = (BringListContentManager) localUserStoreProvider.get();
        // The cast result is auto-unboxed, so a null from the provider throws NullPointerException
        // here instead of reaching the interactor.
        int intValue = (Integer) localListStoreProvider.get();
        BringItemSearchManager itemSearchManager = (BringItemSearchManager) userServiceProvider.get();
        BinaryFeatureToggle featureToggle = (BinaryFeatureToggle) userSettingsProvider.get();
        BringSponsoredProductManager sponsoredProductManager =
            (BringSponsoredProductManager) factoryResetManagerProvider.get();
        return new BringTemplateSelectItemInteractor(listContentManager, intValue, itemSearchManager, featureToggle, sponsoredProductManager);
      }
    }
  }
}
