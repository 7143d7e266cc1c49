/*
 * Wires seven dependencies into BringChangeArticleLanguageActivity: a localization system, a list
 * sync manager, the local user-settings store, user settings, a core model resetter, a catalog
 * manager and an analytics tracker. The constructor only keeps the providers. injectMembers
 * resolves each one once, in the order shown, and hands the value to a static setter that writes
 * the activity field of the same name. The setters can also be called on their own to set a single
 * field.
 */
package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.BringCoreModelResetter;
import ch.evtevex.bring.core.listcontent.BringCatalogManager;
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringChangeArticleLanguageActivity_MembersInjector implements MembersInjector<BringChangeArticleLanguageActivity> {
  /**
   * The constructor takes providers rather than instances, so no dependency is obtained before
   * injectMembers runs.
   */
  private final Provider<BringLocalizationSystem> bringLocalizationSystemProvider;

  private final Provider<BringListSyncManager> bringListSyncManagerProvider;

  private final Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  /**
   * This provider field is named bringModelResetterProvider but supplies a BringCoreModelResetter.
   * The activity field it fills is bringModelResetter.
   */
  private final Provider<BringCoreModelResetter> bringModelResetterProvider;

  private final Provider<BringCatalogManager> catalogManagerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  public BringChangeArticleLanguageActivity_MembersInjector(
      Provider<BringLocalizationSystem> bringLocalizationSystemProvider,
      Provider<BringListSyncManager> bringListSyncManagerProvider,
      Provider<BringLocalUserSettingsStore> bringLocalUserSettingsStoreProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringCoreModelResetter> bringModelResetterProvider,
      Provider<BringCatalogManager> catalogManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.bringLocalizationSystemProvider = bringLocalizationSystemProvider;
    this.bringListSyncManagerProvider = bringListSyncManagerProvider;
    // bringLocalUserSettingsStoreProvider and bringUserSettingsProvider supply two different
    // types, stored in two different fields.
    this.bringLocalUserSettingsStoreProvider = bringLocalUserSettingsStoreProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringModelResetterProvider = bringModelResetterProvider;
    this.catalogManagerProvider = catalogManagerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(BringChangeArticleLanguageActivity instance) {
    // If a provider throws, injection stops at that line and the fields from there on are not set.
    // Fields already assigned keep their values.
    injectBringLocalizationSystem(instance, bringLocalizationSystemProvider.get());
    injectBringListSyncManager(instance, bringListSyncManagerProvider.get());
    injectBringLocalUserSettingsStore(instance, bringLocalUserSettingsStoreProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBringModelResetter(instance, bringModelResetterProvider.get());
    injectCatalogManager(instance, catalogManagerProvider.get());
    // The analytics tracker is assigned last, after every other field of the activity has been
    // set.
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
  }

  public static void injectBringLocalizationSystem(BringChangeArticleLanguageActivity instance,
      BringLocalizationSystem bringLocalizationSystem) {
    // Plain assignment to a package-visible field. The value is neither checked for null nor
    // copied.
    instance.bringLocalizationSystem = bringLocalizationSystem;
  }

  public static void injectBringListSyncManager(BringChangeArticleLanguageActivity instance,
      BringListSyncManager bringListSyncManager) {
    instance.bringListSyncManager = bringListSyncManager;
  }

  public static void injectBringLocalUserSettingsStore(BringChangeArticleLanguageActivity instance,
      BringLocalUserSettingsStore bringLocalUserSettingsStore) {
    instance.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
  }

  public static void injectBringUserSettings(BringChangeArticleLanguageActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringModelResetter(BringChangeArticleLanguageActivity instance,
      BringCoreModelResetter bringModelResetter) {
    instance.bringModelResetter = bringModelResetter;
  }

  public static void injectCatalogManager(BringChangeArticleLanguageActivity instance,
      BringCatalogManager catalogManager) {
    instance.catalogManager = catalogManager;
  }

  public static void injectGoogleAnalyticsTracker(BringChangeArticleLanguageActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
