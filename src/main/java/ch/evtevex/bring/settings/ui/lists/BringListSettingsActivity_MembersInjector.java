/*
 * Supplies BringListSettingsActivity with seven dependencies covering lists, user settings,
 * themes, location, analytics, sponsored lists and the main sync manager. The constructor stores
 * the seven providers. injectMembers calls get() on each once, in declaration order, and passes
 * every result to a static setter that assigns the activity field directly. The activity's fields
 * must stay package-visible and keep these names, since the setters reference them by name.
 */
package ch.evtevex.bring.settings.ui.lists;

import ch.evtevex.bring.common.sync.BringMainSyncManager;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.BringSponsoredListsManager;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringListSettingsActivity_MembersInjector implements MembersInjector<BringListSettingsActivity> {
  /**
   * Providers are held instead of values, so each dependency is obtained only when injectMembers
   * runs.
   */
  private final Provider<BringListsManager> listsManagerProvider;

  private final Provider<BringUserSettings> bringUserSettingsProvider;

  private final Provider<BringThemeManager> bringThemeManagerProvider;

  private final Provider<BringLocationManager> locationManagerProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringSponsoredListsManager> sponsoredListsManagerProvider;

  /**
   * Provider for the main sync manager, the only sync-related dependency of this activity.
   */
  private final Provider<BringMainSyncManager> mainSyncManagerProvider;

  public BringListSettingsActivity_MembersInjector(
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringUserSettings> bringUserSettingsProvider,
      Provider<BringThemeManager> bringThemeManagerProvider,
      Provider<BringLocationManager> locationManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringSponsoredListsManager> sponsoredListsManagerProvider,
      Provider<BringMainSyncManager> mainSyncManagerProvider) {
    this.listsManagerProvider = listsManagerProvider;
    this.bringUserSettingsProvider = bringUserSettingsProvider;
    this.bringThemeManagerProvider = bringThemeManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.sponsoredListsManagerProvider = sponsoredListsManagerProvider;
    this.mainSyncManagerProvider = mainSyncManagerProvider;
  }

  @Override
  public void injectMembers(BringListSettingsActivity instance) {
    // These are seven independent assignments. A throwing provider aborts the rest, leaving later
    // fields such as mainSyncManager unset.
    injectListsManager(instance, listsManagerProvider.get());
    injectBringUserSettings(instance, bringUserSettingsProvider.get());
    injectBringThemeManager(instance, bringThemeManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectSponsoredListsManager(instance, sponsoredListsManagerProvider.get());
    injectMainSyncManager(instance, mainSyncManagerProvider.get());
  }

  public static void injectListsManager(BringListSettingsActivity instance,
      BringListsManager listsManager) {
    // Writes the reference as received, without a null check or copy.
    instance.listsManager = listsManager;
  }

  public static void injectBringUserSettings(BringListSettingsActivity instance,
      BringUserSettings bringUserSettings) {
    instance.bringUserSettings = bringUserSettings;
  }

  public static void injectBringThemeManager(BringListSettingsActivity instance,
      BringThemeManager bringThemeManager) {
    // BringThemeManager and BringSponsoredListsManager come from different providers, so setting
    // one here does not set the other.
    instance.bringThemeManager = bringThemeManager;
  }

  public static void injectLocationManager(BringListSettingsActivity instance,
      BringLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectGoogleAnalyticsTracker(BringListSettingsActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectSponsoredListsManager(BringListSettingsActivity instance,
      BringSponsoredListsManager sponsoredListsManager) {
    instance.sponsoredListsManager = sponsoredListsManager;
  }

  public static void injectMainSyncManager(BringListSettingsActivity instance,
      BringMainSyncManager mainSyncManager) {
    // Each setter is public and static, so one field can be set without the injector or its other
    // providers.
    instance.mainSyncManager = mainSyncManager;
  }
}
