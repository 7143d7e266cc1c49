package ch.evtevex.bring.features.experiments;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringAppSettings;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringExperimentsTracker_Factory implements Factory<BringExperimentsTracker> {
  public final Provider<BringUserSettings> userSettingsProvider;

  public final Provider<BringAppSettings> appSettingsProvider;

  public final Provider<BringRemoteConfiguration> remoteConfigProvider;

  public final Provider<BringTrackingManager> trackingManagerProvider;

  public BringExperimentsTracker_Factory(Provider<BringUserSettings> userSettingsProvider,
      Provider<BringAppSettings> appSettingsProvider,
      Provider<BringRemoteConfiguration> remoteConfigProvider,
      Provider<BringTrackingManager> trackingManagerProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public BringExperimentsTracker get() {
    return new BringExperimentsTracker(userSettingsProvider.get(), appSettingsProvider.get(), remoteConfigProvider.get(), trackingManagerProvider.get());
  }
}
