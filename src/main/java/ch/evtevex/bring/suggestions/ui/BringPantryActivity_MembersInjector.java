package ch.evtevex.bring.suggestions.ui;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

/**
 * Sets the injected members of BringPantryActivity by direct assignment. These fields must stay
 * visible to this package, or these assignments stop compiling.
 */
public final class BringPantryActivity_MembersInjector implements MembersInjector<BringPantryActivity> {
  public BringPantryActivity_MembersInjector() { }

  /**
   * This injector holds no providers; members are set through the static inject methods below.
   */
  @Override
  public void injectMembers(BringPantryActivity instance) { }

  /**
   * Overwrites the presenter without checking it. A null argument leaves the field null.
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
