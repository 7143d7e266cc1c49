/*
 * Assembles a BringExperimentManager from four injected dependencies: an experiments tracker, the
 * remote configuration, a Firebase analytics tracker and the experiment preferences. The providers
 * are only stored by the constructor and are first queried inside get(), so no dependency is built
 * until a manager is requested.
 */
package ch.evtevex.bring.featuretoggles.experiments;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringExperimentManager_Factory implements Factory {

  public final Provider<BringExperimentsTracker> experimentsTrackerProvider;

  public final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringExperimentPreferences> experimentPreferencesProvider;

  /**
   * The analytics tracker and preferences arrive as concrete factory classes, but they are kept
   * and used only through the Provider interface.
   */
  public BringExperimentManager_Factory(Provider experimentsTrackerProvider,
      Provider remoteConfigurationProvider,
      BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
      BringExperimentPreferences_Factory experimentPreferencesProvider) {
    this.experimentsTrackerProvider = experimentsTrackerProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.experimentPreferencesProvider = experimentPreferencesProvider;
  }

  @Override
  public final Object get() {
    // The BringBackendUserSettingsProcessor is not injected but created directly here. Every
    // manager built by this factory therefore gets its own new processor.
    return new BringExperimentManager(experimentsTrackerProvider.get(), remoteConfigurationProvider.get(), firebaseAnalyticsTrackerProvider.get(), experimentPreferencesProvider.get(), new BringBackendUserSettingsProcessor());
  }
}
