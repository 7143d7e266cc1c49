/*
 * Fills the injectable fields of a BringPantryActivity from six providers: the presenter, icon
 * loader, localization system, user settings and two trackers. injectMembers draws one value from
 * each provider in a fixed order and hands it to a matching static setter, which writes it
 * straight into the activity's field. Because the setters assign fields directly, those fields
 * must be reachable from this package. The setters are public and can also set a single field on
 * their own.
 */
package ch.evtevex.bring.suggestions.ui;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringPantryActivity_MembersInjector implements MembersInjector<BringPantryActivity> {
  private final Provider<BringPantryPresenter> presenterProvider;

  private final Provider<BringIconLoader> bringIconLoaderProvider;

  private final Provider<BringLocalizationSystem> localizationSystemProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

  private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

  public BringPantryActivity_MembersInjector(Provider<BringPantryPresenter> presenterProvider,
      Provider<BringIconLoader> bringIconLoaderProvider,
      Provider<BringLocalizationSystem> localizationSystemProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.bringIconLoaderProvider = bringIconLoaderProvider;
    this.localizationSystemProvider = localizationSystemProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
  }

  /**
   * Run this once the activity exists and before it reads any of these fields. Each call asks
   * every provider again, so an unscoped binding gives the activity a new object on every
   * injection.
   */
  @Override
  public void injectMembers(BringPantryActivity instance) {
    // The presenter is resolved first. The order matters only when a provider's get() has side
    // effects, because the six assignments do not depend on each other.
    injectPresenter(instance, presenterProvider.get());
    injectBringIconLoader(instance, bringIconLoaderProvider.get());
    injectLocalizationSystem(instance, localizationSystemProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
  }

  /**
   * The value is stored as passed, with no null check, and it replaces any earlier presenter.
   */
  public static void injectPresenter(BringPantryActivity instance, BringPantryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBringIconLoader(BringPantryActivity instance, BringIconLoader bringIconLoader) {
    instance.bringIconLoader = bringIconLoader;
  }

  public static void injectLocalizationSystem(BringPantryActivity instance,
      BringLocalizationSystem localizationSystem) {
    instance.localizationSystem = localizationSystem;
  }

  public static void injectUserSettings(BringPantryActivity instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectGoogleAnalyticsTracker(BringPantryActivity instance,
      BringGoogleAnalyticsTracker googleAnalyticsTracker) {
    instance.googleAnalyticsTracker = googleAnalyticsTracker;
  }

  public static void injectUserBehaviourTracker(BringPantryActivity instance,
      BringUserBehaviourTracker userBehaviourTracker) {
    instance.userBehaviourTracker = userBehaviourTracker;
  }
}
