/*
 * Supplies BringBrazeManager instances for dependency injection. It keeps one provider for each of
 * the manager's six constructor arguments and resolves all six on every get call. Each call builds
 * a new manager, so sharing one instance has to come from whatever wraps this factory.
 */
package ch.evtevex.bring.core.braze;

import android.content.Context;

import ch.evtevex.bring.core.braze.banners.BringBrazeBannerManager;
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.common.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringBrazeManager_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<BrazeConfiguration> brazeConfigurationProvider;

  public final Provider<LocationProvider> locationProvider;

  public final Provider<BrazeSettings> brazeSettingsProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public final Provider<BringBrazeBannerManager> brazeBannerManagerProvider;

  /**
   * The crash-reporting provider comes first here, unlike its place in the manager's constructor.
   * The other five are matched only by position, so swapping two of them would still compile.
   */
  public BringBrazeManager_Factory(
      BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
      Provider contextProvider, Provider brazeConfigurationProvider,
      Provider locationProvider, Provider brazeSettingsProvider,
      Provider brazeBannerManagerProvider) {
    this.contextProvider = contextProvider;
    this.brazeConfigurationProvider = brazeConfigurationProvider;
    this.locationProvider = locationProvider;
    this.brazeSettingsProvider = brazeSettingsProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.brazeBannerManagerProvider = brazeBannerManagerProvider;
  }

  @Override
  public final Object get() {
    // Providers are resolved left to right in the manager's constructor order: context,
    // configuration, location, settings, crash reporting, banner manager.
    return new BringBrazeManager(contextProvider.get(), brazeConfigurationProvider.get(), locationProvider.get(), brazeSettingsProvider.get(), crashReportingProvider.get(), brazeBannerManagerProvider.get());
  }
}
