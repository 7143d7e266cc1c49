package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.core.listcontent.BringCatalogManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

/**
 * Injects the section reorder activity's dependencies by direct writes to package-visible fields;
 * the setters can run in any order.
 */
public final class BringReorderSectionsActivity_MembersInjector implements MembersInjector<BringReorderSectionsActivity> {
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

  /**
   * Uses the bring-prefixed name, as BringChangeArticleLanguageActivity does; other injectors call
   * this setter injectLocalUserSettingsStore.
   */
  public static void injectBringLocalUserSettingsStore(BringReorderSectionsActivity instance,
      BringLocalUserSettingsStore bringLocalUserSettingsStore) {
    instance.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
  }

  public static void injectGoogleAnalyticsTracker(BringReorderSectionsActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
