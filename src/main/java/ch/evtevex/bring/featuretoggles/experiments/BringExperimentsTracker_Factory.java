/*
 * Produces BringExperimentsTracker instances from tracking settings, app settings, the remote
 * configuration and a tracking manager, each taken from its provider when get() runs.
 */
package ch.evtevex.bring.featuretoggles.experiments;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.lib.preferences.BringTrackingSettings;
import ch.evtevex.common.lib.preferences.AppSettings;
import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringExperimentsTracker_Factory implements Factory {

  public final Provider<BringTrackingSettings> trackingSettingsProvider;

  public final Provider<AppSettings> appSettingsProvider;

  public final Provider<BringRemoteConfiguration> remoteConfigProvider;

  public final Provider<TrackingManager> trackingManagerProvider;

  /**
   * The tracking manager comes first here but last in the tracker's constructor call. It arrives
   * as a Dagger DelegateFactory, whose get() fails until its delegate has been set, so that must
   * happen before get() is called.
   */
  public BringExperimentsTracker_Factory(DelegateFactory trackingManagerProvider,
      Provider trackingSettingsProvider,
      Provider appSettingsProvider,
      Provider remoteConfigProvider) {
    this.trackingSettingsProvider = trackingSettingsProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public final Object get() {
    // Argument order here differs from this factory's parameter order. It must follow the
    // tracker's constructor.
    return new BringExperimentsTracker(trackingSettingsProvider.get(), appSettingsProvider.get(), remoteConfigProvider.get(), trackingManagerProvider.get());
  }
}
