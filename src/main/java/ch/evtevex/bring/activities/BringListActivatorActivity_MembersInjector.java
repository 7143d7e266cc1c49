/*
 * Injects eight dependencies into BringListActivatorActivity: the sponsored lists and theme
 * managers, the lists manager, the local user and list stores, the app settings, a feature toggle
 * and the Google Analytics tracker. The constructor keeps one provider per dependency.
 * injectMembers reads each provider once, in constructor-parameter order, and hands the value to a
 * static setter that assigns the activity field directly. The static setters can also be called
 * individually, for example to set a single field on an activity built by hand.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringAppSettings;
import ch.evtevex.bring.listthemes.BringSponsoredListsManager;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringListActivatorActivity_MembersInjector implements MembersInjector<BringListActivatorActivity> {
  private final Provider<BringSponsoredListsManager> sponsoredListsManagerProvider;

  private final Provider<BringThemeManager> bringThemeManagerProvider;

  private final Provider<BringListsManager> listsManagerProvider;

  private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;

  private final Provider<BringLocalListStore> localListStoreProvider;

  private final Provider<BringAppSettings> bringAppSettingsProvider;

  /**
   * Typed only as FeatureToggle, so which toggle reaches developmentModeToggle depends entirely on
   * the provider passed to the constructor.
   */
  private final Provider<FeatureToggle> developmentModeToggleProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  /**
   * Providers are stored without being called, so building this injector creates none of the
   * dependencies; they are requested only when injectMembers runs.
   */
  public BringListActivatorActivity_MembersInjector(
      Provider<BringSponsoredListsManager> sponsoredListsManagerProvider,
      Provider<BringThemeManager> bringThemeManagerProvider,
      Provider<BringListsManager> listsManagerProvider,
      Provider<BringLocalUserStore> bringLocalUserStoreProvider,
      Provider<BringLocalListStore> localListStoreProvider,
      Provider<BringAppSettings> bringAppSettingsProvider,
      Provider<FeatureToggle> developmentModeToggleProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
    this.sponsoredListsManagerProvider = sponsoredListsManagerProvider;
    this.bringThemeManagerProvider = bringThemeManagerProvider;
    this.listsManagerProvider = listsManagerProvider;
    this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
    this.localListStoreProvider = localListStoreProvider;
    this.bringAppSettingsProvider = bringAppSettingsProvider;
    this.developmentModeToggleProvider = developmentModeToggleProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
  }

  /**
   * Calling this again on the same activity requests new values from every provider and overwrites
   * all eight fields.
   */
  @Override
  public void injectMembers(BringListActivatorActivity instance) {
    injectSponsoredListsManager(instance, sponsoredListsManagerProvider.get());
    injectBringThemeManager(instance, bringThemeManagerProvider.get());
    injectListsManager(instance, listsManagerProvider.get());
    injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
    injectLocalListStore(instance, localListStoreProvider.get());
    injectBringAppSettings(instance, bringAppSettingsProvider.get());
    // The setter stores the value as given, so a null from the provider ends up as a null
    // developmentModeToggle.
    injectDevelopmentModeToggle(instance, developmentModeToggleProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
  }

  /**
   * Each setter is a single field write with no checks, and the activity field must be non-private
   * for this same-package access to compile.
   */
  public static void injectSponsoredListsManager(BringListActivatorActivity instance,
      BringSponsoredListsManager sponsoredListsManager) {
    instance.sponsoredListsManager = sponsoredListsManager;
  }

  public static void injectBringThemeManager(BringListActivatorActivity instance,
      BringThemeManager bringThemeManager) {
    instance.bringThemeManager = bringThemeManager;
  }

  public static void injectListsManager(BringListActivatorActivity instance,
      BringListsManager listsManager) {
    instance.listsManager = listsManager;
  }

  public static void injectBringLocalUserStore(BringListActivatorActivity instance,
      BringLocalUserStore bringLocalUserStore) {
    instance.bringLocalUserStore = bringLocalUserStore;
  }

  public static void injectLocalListStore(BringListActivatorActivity instance,
      BringLocalListStore localListStore) {
    instance.localListStore = localListStore;
  }

  public static void injectBringAppSettings(BringListActivatorActivity instance,
      BringAppSettings bringAppSettings) {
    instance.bringAppSettings = bringAppSettings;
  }

  public static void injectDevelopmentModeToggle(BringListActivatorActivity instance,
      FeatureToggle developmentModeToggle) {
    instance.developmentModeToggle = developmentModeToggle;
  }

  public static void injectGoogleAnalyticsTracker(BringListActivatorActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }
}
