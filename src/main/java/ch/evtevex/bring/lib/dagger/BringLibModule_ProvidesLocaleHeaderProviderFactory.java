/*
 * Supplies the BringLocaleHeaderProvider, which BringLibModule builds from the app settings and
 * the location manager. get() resolves both providers, and the static method forwards them and
 * refuses a null result.
 */
package ch.evtevex.bring.lib.dagger;

import ch.evtevex.bring.lib.preferences.BringAppSettings;
import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.location.rest.headers.BringLocaleHeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringLibModule_ProvidesLocaleHeaderProviderFactory implements Factory<BringLocaleHeaderProvider> {
  @Override
  public BringLocaleHeaderProvider get() {
    // App settings first, location manager second, matching the module's parameters. Both
    // providers are queried on every get(), and this factory caches nothing between calls.
    return providesLocaleHeaderProvider(bringAppSettingsProvider.get(), locationManagerProvider.get());
  }

  public static BringLibModule_ProvidesLocaleHeaderProviderFactory create(Provider<BringAppSettings> bringAppSettingsProvider, Provider<BringLocationManager> locationManagerProvider) {
    return new BringLibModule_ProvidesLocaleHeaderProviderFactory(bringAppSettingsProvider, locationManagerProvider);
  }

  public static BringLocaleHeaderProvider providesLocaleHeaderProvider(BringAppSettings bringAppSettings, BringLocationManager locationManager) {
    // Throws a NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(BringLibModule.providesLocaleHeaderProvider(bringAppSettings, locationManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final Provider<BringAppSettings> bringAppSettingsProvider;

  private final Provider<BringLocationManager> locationManagerProvider;

  public BringLibModule_ProvidesLocaleHeaderProviderFactory(Provider<BringAppSettings> bringAppSettingsProvider, Provider<BringLocationManager> locationManagerProvider) {
    this.bringAppSettingsProvider = bringAppSettingsProvider;
    this.locationManagerProvider = locationManagerProvider;
  }
}
