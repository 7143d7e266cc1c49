/*
 * Constructs a FeatureToggleTrackingManager from the tracking manager and tracking settings,
 * resolving both providers on each get() call.
 */
package ch.evtevex.common.featuretoggles.tracking;

import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesTrackingSettingsFactory;
import ch.evtevex.common.lib.preferences.TrackingSettings;
import ch.evtevex.common.tracking.manger.TrackingManager;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureToggleTrackingManager_Factory implements Factory {
  public final Provider<TrackingManager> trackingManagerProvider;

  public final Provider<TrackingSettings> trackingSettingsProvider;

  /**
   * The tracking manager comes as a DelegateFactory, the same holder FeatureToggleManager_Factory
   * uses, so get() only succeeds once its delegate has been set. Unlike there, the field is typed
   * Provider<TrackingManager>, so no cast is needed.
   */
  public FeatureToggleTrackingManager_Factory(DelegateFactory trackingManagerProvider,
      BringLibModule_ProvidesTrackingSettingsFactory trackingSettingsProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingSettingsProvider = trackingSettingsProvider;
  }

  @Override
  public final Object get() {
    return new FeatureToggleTrackingManager(trackingManagerProvider.get(), trackingSettingsProvider.get());
  }
}
