/*
 * Dagger factory that builds a new BringListItemImporter on each get() call. It takes one instance
 * from each of six stored providers and passes them to the constructor in a fixed order: list
 * content manager, item detail manager, sync manager, list switcher, Picasso and user settings.
 * The providers are only read after construction, so whether each call gets shared or fresh
 * dependencies depends on those providers, not on this class.
 */
package ch.evtevex.bring.imports;

import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager_Factory;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;
import ch.evtevex.bring.core.lists.BringListSwitcher;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringListItemImporter_Factory implements Factory {
  public final Provider<BringListContentManager> listContentManagerProvider;

  public final Provider<BringListItemDetailManager> listItemDetailManagerProvider;

  public final Provider<BringListSyncManager> listSyncManagerProvider;

  public final Provider<BringListSwitcher> listSwitcherProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  /**
   * The item detail argument comes in as the concrete BringListItemDetailManager_Factory, which
   * the field assignment requires to be a Provider of BringListItemDetailManager. The other five
   * come in as raw Providers and are assigned unchecked to their generic fields.
   */
  public BringListItemImporter_Factory(
      Provider listContentManagerProvider,
      BringListItemDetailManager_Factory listItemDetailManagerProvider,
      Provider listSyncManagerProvider,
      Provider listSwitcherProvider,
      Provider picassoProvider,
      Provider userSettingsProvider) {
    this.listContentManagerProvider = listContentManagerProvider;
    this.listItemDetailManagerProvider = listItemDetailManagerProvider;
    this.listSyncManagerProvider = listSyncManagerProvider;
    this.listSwitcherProvider = listSwitcherProvider;
    this.picassoProvider = picassoProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    return new BringListItemImporter(listContentManagerProvider.get(), listItemDetailManagerProvider.get(), listSyncManagerProvider.get(), listSwitcherProvider.get(), picassoProvider.get(), userSettingsProvider.get());
  }

}
