/*
 * Injects five dependencies into BringReorderSectionsActivity: user settings, a list content
 * manager, a catalog manager, the local user-settings store and an analytics tracker. The
 * constructor keeps the providers. injectMembers takes one value from each, in declaration order,
 * and passes it to a static setter that writes the field of the same name on the activity.
 */
package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.core.listcontent.BringCatalogManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringReorderSectionsActivity_MembersInjector implements MembersInjector<BringReorderSectionsActivity> {
  private final Provider<BringUserSettings> bringUserSettingsProvider;

  /**
   * BringListContentManager and BringCatalogManager both come from the listcontent package but are
   * separate dependencies with separate providers.
   */
  private final Provider<BringListContentManager> listContentManagerProvider;

  private final Provider<BringCatalogManager> catalogManagerProvider;

  private final Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  public BringReorderSectionsActivity_MembersInjector(
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringListContentManager> listContentManagerProvider,
      Provider<BringCatalogManager> catalogManagerProvider,
      Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    // Only the providers are stored here, and no dependency is resolved until injectMembers runs.
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.listContentManagerProvider = listContentManagerProvider;
    this.catalogManagerProvider = catalogManagerProvider;
    this.bringLocalUserSettingsStoreProvider = bringLocalUserSettingsStoreProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(BringReorderSectionsActivity instance) {
    // A provider that throws stops injection at that line, and fields assigned before it keep
    // their values.
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectListContentManager(instance, listContentManagerProvider.get());
    injectCatalogManager(instance, catalogManagerProvider.get());
    injectBringLocalUserSettingsStore(instance, bringLocalUserSettingsStoreProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
  }

  public static void injectBringUserSettings(BringReorderSectionsActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectListContentManager(BringReorderSectionsActivity instance,
      BringListContentManager listContentManager) {
    instance.listContentManager = listContentManager;
  }

  public static void injectCatalogManager(BringReorderSectionsActivity instance,
      BringCatalogManager catalogManager) {
    instance.catalogManager = catalogManager;
  }

  public static void injectBringLocalUserSettingsStore(BringReorderSectionsActivity instance,
      BringLocalUserSettingsStore bringLocalUserSettingsStore) {
    // Stores the reference without a null check, so the activity holds the same object the
    // provider returned.
    instance.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
  }

  public static void injectGoogleAnalyticsTracker(BringReorderSectionsActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    // Called last by injectMembers, and it can also be called directly to set only the tracker.
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
