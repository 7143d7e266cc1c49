/*
 * Supplies BringRemoteConfigOverrides built by BringLibModule from BringAppSettings. The method
 * name providesRemoteCOnfigOverrides must match the module's method exactly, including its
 * capitalisation.
 */
package ch.evtevex.bring.lib.dagger;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides;
import ch.evtevex.bring.lib.preferences.BringAppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringLibModule_ProvidesRemoteCOnfigOverridesFactory implements Factory<BringRemoteConfigOverrides> {
  @Override
  public BringRemoteConfigOverrides get() {
    return providesRemoteCOnfigOverrides(appSettingsProvider.get());
  }

  public static BringLibModule_ProvidesRemoteCOnfigOverridesFactory create(Provider<BringAppSettings> appSettingsProvider) {
    return new BringLibModule_ProvidesRemoteCOnfigOverridesFactory(appSettingsProvider);
  }

  /**
   * Static, so overrides can be built from a ready BringAppSettings without a provider. A null
   * result from the module throws with this message.
   */
  public static BringRemoteConfigOverrides providesRemoteCOnfigOverrides(BringAppSettings appSettings) {
    return Preconditions.checkNotNull(BringLibModule.providesRemoteCOnfigOverrides(appSettings), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final Provider<BringAppSettings> appSettingsProvider;

  public BringLibModule_ProvidesRemoteCOnfigOverridesFactory(Provider<BringAppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }
}
