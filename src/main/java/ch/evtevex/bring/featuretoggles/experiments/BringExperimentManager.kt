/*
 * Ties experiment assignments from backend user settings to local storage and reports an
 * experiment group once per installation. When constructed, it registers a handler for the
 * "experiments" user setting, which passes that setting's raw JSON to BringExperimentPreferences
 * for parsing and storage. Callers then use trackExperimentGroup, which records a local marker
 * before queueing one tracking event. Any other backend-settings processing calls go straight to
 * the injected processor through interface delegation.
 */
package ch.evtevex.bring.featuretoggles.experiments

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing

import javax.inject.Inject

class BringExperimentManager @Inject constructor(
  val experimentsTracker: BringExperimentsTracker,
  val remoteConfiguration: BringRemoteConfiguration,
  firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
  val experimentPreferences: BringExperimentPreferences,
  private val processor: BringBackendUserSettingsProcessor
) : BackendUserSettingsProcessing by processor {

  init {
    // Registering in init means the handler is in place as soon as an instance exists, before the
    // processor sees any settings.
    processor.registerUserSettingProcessor(SETTING_KEY_EXPERIMENTS) {
      experimentPreferences.readUserSettings(it.value)
    }
  }

  fun trackExperimentGroup(variant: BringExperimentVariant) {
    val experimentName = "experiment_onboarding_list_compilation"
    val trackingSettings = experimentsTracker.trackingSettings
    // the experiment group is only tracked once per installation
    if (!trackingSettings.preferences.readStringSetPreference(BringPreferenceKey.EVENTS_TRACKED).contains(experimentName)) {
      // The name is added before the event is queued, so a repeated call finds the marker and
      // queues nothing.
      trackingSettings.addTrackedEvent(experimentName)
      // Queues a "Group" event with the variant's tracking name, such as "Variant-B", keyed by the
      // installation id.
      experimentsTracker.trackingManager.enqueueSampleDBBringTracking(
        experimentName,
        "Group",
        variant.trackingName,
        experimentsTracker.appSettings.installationUuid
      )
    }
  }

  companion object {
    private const val SETTING_KEY_EXPERIMENTS = "experiments"
  }

}
