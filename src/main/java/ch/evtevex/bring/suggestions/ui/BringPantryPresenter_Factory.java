/*
 * Dagger Factory that builds a BringPantryPresenter from the pantry interactor, user settings and
 * crash reporting. Each get() resolves the three providers and constructs a new presenter, so no
 * presenter instance is shared between calls.
 */
package ch.evtevex.bring.suggestions.ui;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringPantryPresenter_Factory implements Factory<BringPantryPresenter> {
  private final Provider<BringPantryInteractor> bringPantryInteractorProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  public BringPantryPresenter_Factory(Provider<BringPantryInteractor> bringPantryInteractorProvider,
      Provider<BringUserSettings> userSettingsProvider, Provider<BringCrashReporting> crashReportingProvider) {
    this.bringPantryInteractorProvider = bringPantryInteractorProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BringPantryPresenter get() {
    // The providers are resolved left to right, so the interactor and its dependencies are
    // obtained before the settings and the crash reporter.
    return new BringPantryPresenter(bringPantryInteractorProvider.get(), userSettingsProvider.get(), crashReportingProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same three providers in the same order.
   */
  public static BringPantryPresenter_Factory create(
      Provider<BringPantryInteractor> bringPantryInteractorProvider,
      Provider<BringUserSettings> userSettingsProvider, Provider<BringCrashReporting> crashReportingProvider) {
    return new BringPantryPresenter_Factory(bringPantryInteractorProvider, userSettingsProvider, crashReportingProvider);
  }
}
