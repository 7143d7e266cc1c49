/*
 * Assembles a BringListItemDetailManager from user settings, the local detail store, the icon
 * loader, the localization system and an assigned-to handler. The constructor only stores the five
 * sources. get() asks each source for its value in argument order and passes the values straight
 * to a new manager, so two calls give two separate managers.
 */
package ch.evtevex.bring.core.itemdetails;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.discounts.dagger.BringDiscountsModule_ProvidesItemDetailAssignedToHandlerFactory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListItemDetailManager_Factory implements Factory {
  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringLocalListItemDetailStore> listItemDetailStoreProvider;

  public final Provider<BringIconLoader> iconLoaderProvider;

  public final Provider<BringLocalizationSystem> localizationSystemProvider;

  public final BringDiscountsModule_ProvidesItemDetailAssignedToHandlerFactory itemDetailsSyncedHandlerProvider;

  /**
   * Raw Provider parameters are accepted here. The element types named on the fields are not
   * checked until the values reach the manager's constructor.
   */
  public BringListItemDetailManager_Factory(Provider userSettingsProvider,
      Provider listItemDetailStoreProvider,
      Provider iconLoaderProvider,
      Provider localizationSystemProvider,
      BringDiscountsModule_ProvidesItemDetailAssignedToHandlerFactory itemDetailsSyncedHandlerProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.listItemDetailStoreProvider = listItemDetailStoreProvider;
    this.iconLoaderProvider = iconLoaderProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.itemDetailsSyncedHandlerProvider = itemDetailsSyncedHandlerProvider;
  }

  @Override
  public final Object get() {
    // The handler factory's get() result is cast to ItemDetailAssignedToHandler, and any other
    // type raises ClassCastException at this point.
    return new BringListItemDetailManager(userSettingsProvider.get(), listItemDetailStoreProvider.get(), iconLoaderProvider.get(), localizationSystemProvider.get(), (ItemDetailAssignedToHandler) itemDetailsSyncedHandlerProvider.get());
  }
}
