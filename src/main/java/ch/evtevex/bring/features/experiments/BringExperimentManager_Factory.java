package ch.evtevex.bring.features.experiments;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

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
public final class BringExperimentManager_Factory implements Factory<BringExperimentManager> {
  public final Provider<BringExperimentsTracker> experimentsTrackerProvider;

  public final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

  public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public final Provider<BringExperimentPreferences> experimentPreferencesProvider;

  public final Provider<BringBackendUserSettingsProcessor> processorProvider;

  public BringExperimentManager_Factory(
      Provider<BringExperimentsTracker> experimentsTrackerProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider,
      Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider,
      Provider<BringExperimentPreferences> experimentPreferencesProvider,
      Provider<BringBackendUserSettingsProcessor> processorProvider) {
    this.experimentsTrackerProvider = experimentsTrackerProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
    this.experimentPreferencesProvider = experimentPreferencesProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public BringExperimentManager get() {
    return new BringExperimentManager(experimentsTrackerProvider.get(), remoteConfigurationProvider.get(), firebaseAnalyticsTrackerProvider.get(), experimentPreferencesProvider.get(), processorProvider.get());
  }
}
