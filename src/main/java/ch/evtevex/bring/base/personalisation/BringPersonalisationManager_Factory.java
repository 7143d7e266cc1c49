/*
 * Assembles a BringPersonalisationManager from four injected sources plus a
 * BringBackendUserSettingsProcessor that it creates itself. No provider is read in the
 * constructor; all of them are resolved only when get() runs.
 */
package ch.evtevex.bring.base.personalisation;

import android.content.Context;

import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.BringAppListThemeProvider_Factory;
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService;
import ch.evtevex.common.lib.rest.service.BringUserSettingsService_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringPersonalisationManager_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<BringUserSettingsService> userSettingsServiceProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  /**
   * This field is typed as the concrete theme-provider factory, not as a Provider, which is why
   * its result is cast in get().
   */
  public final BringAppListThemeProvider_Factory featureToggleListAppearanceProvider;

  /**
   * The context and user-settings arguments arrive as raw Provider types and are stored in typed
   * fields without any check. Callers must pass providers that yield a Context and a
   * BringUserSettings.
   */
  public BringPersonalisationManager_Factory(Provider contextProvider,
      BringUserSettingsService_Factory userSettingsServiceProvider,
      Provider userSettingsProvider,
      BringAppListThemeProvider_Factory featureToggleListAppearanceProvider) {
    this.contextProvider = contextProvider;
    this.userSettingsServiceProvider = userSettingsServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.featureToggleListAppearanceProvider = featureToggleListAppearanceProvider;
  }

  @Override
  public final Object get() {
    // A fresh processor is built on each call, so managers never share one. The feature-toggle
    // cast throws ClassCastException if that factory yields any other type.
    return new BringPersonalisationManager(contextProvider.get(), new BringBackendUserSettingsProcessor(), userSettingsServiceProvider.get(), userSettingsProvider.get(), (BringListAppearanceFeatureToggle) featureToggleListAppearanceProvider.get());
  }
}
