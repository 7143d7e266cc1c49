/*
 * Reports the user's remote-config experiment groups to the tracking manager only when something
 * is new. The public entry point runs both experiment checks in turn. Each check reads a remote
 * config string and maps known values to an event label. It then records in user settings that the
 * state was handled, so repeated calls stay silent until that state changes.
 */
package ch.evtevex.bring.experiments

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.experiments.BringRemoteConfigExperimentDecision
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.helpers.PreferenceKey
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager

import javax.inject.Inject

class BringExperimentsTracker @Inject constructor(
  private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
  private val userSettings: BringUserSettings,
  private val remoteConfig: BringRemoteConfiguration,
  private val trackingManager: BringTrackingManager
) {

  fun trackExperimentsParticipation() {
    trackImprovedSearchExperiment()
  }

  private fun trackImprovedSearchExperiment() {
    val improvedSearchExperimentGroup = remoteConfig.getStringFromRemoteConfig("betatest_improved_search")
    // An event goes out only when the stored group differs from the remote one; for example,
    // stored "group-Control" with remote "group-Control" skips the whole block.
    if (userSettings.getExperimentGroupConfiguration(PreferenceKey.EXPERIMENT_IMRPOVEDSEARCH) != improvedSearchExperimentGroup) {
      when (improvedSearchExperimentGroup) {
        "group-Control" ->
          trackingManager.enqueueSampleDBBringTracking("PersonalizedSearch",
            "Group",
            "control")
        "group-Variance" ->
          trackingManager.enqueueSampleDBBringTracking("PersonalizedSearch",
            "Group",
            "variance")
      }
      // The group is stored even when it matched neither case, so an unrecognized value is not
      // checked again on the next call.
      userSettings.setExperimentGroupConfiguration(BringSimpleRemoteConfigExperimentDecision(PreferenceKey.EXPERIMENT_IMRPOVEDSEARCH, improvedSearchExperimentGroup))
    }
    // This check is gated by a tracking flag in user settings, not by comparing stored and remote
    // values.
    if (userSettings.doesExperimentNeedTracking(PreferenceKey.EXPERIMENT_ONBOARDING_SHARE_ACTIVATOR)) {
      val hasShareActivator = remoteConfig.getStringFromRemoteConfig("experiment_onboarding_share_activator")
      when (hasShareActivator) {
        "false" -> trackingManager.enqueueSampleDBBringTracking("OnboardingShareActivator",
          "Experiment",
          "control")
        "true" -> trackingManager.enqueueSampleDBBringTracking("OnboardingShareActivator",
          "Experiment",
          "with_activator")
      }
      // The flag is cleared even when the remote value was neither "true" nor "false", in which
      // case no event was sent.
      userSettings.doesNotNeedTracking(PreferenceKey.EXPERIMENT_ONBOARDING_SHARE_ACTIVATOR)
    }
  }

  data class BringSimpleRemoteConfigExperimentDecision(
    private val experimentKey: PreferenceKey,
    private val group: String) : BringRemoteConfigExperimentDecision {

    /**
     * The non-null assertion throws if the preference key returns null.
     */
    override val userSettingKey: String
      get() = experimentKey.key()!!

    override val experimentDecision: String
      get() = group
  }

}
