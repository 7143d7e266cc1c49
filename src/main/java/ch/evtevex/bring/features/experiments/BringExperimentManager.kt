/*
 * Chooses a variant for each experiment and records each experiment's group for tracking at most
 * once. At construction it registers a handler for the backend "experiments" user setting, which
 * parses the JSON and stores a map from experiment name to selected alternative.
 * getVariantForExperiment reads that stored map back and also reads remote config, so a variant
 * can only come from the backend once that setting has been processed. Calls to
 * BackendUserSettingsProcessing are forwarded to the processor.
 */
package ch.evtevex.bring.features.experiments

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import javax.inject.Inject
import timber.log.Timber

class BringExperimentManager @Inject constructor(val experimentsTracker: BringExperimentsTracker,
                                                 val remoteConfiguration: BringRemoteConfiguration,
                                                 firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
                                                 val experimentPreferences: BringExperimentPreferences,
                                                 val processor: BringBackendUserSettingsProcessor
) : BackendUserSettingsProcessing by processor {

    init {
        processor.registerUserSettingProcessor("experiments") { userSetting ->
            runCatching {
                // Store the backend experiment selections as a name -> selected alternative map
                val experiments = experimentPreferences.experimentMoshi.fromJson(userSetting.value)
                        ?.experiments
                        ?.map { Pair(it.name, it.selectedAlternative) }
                // A null result, from a JSON null or a missing experiments field, writes nothing,
                // so the map stored earlier stays. Malformed JSON throws inside runCatching and is
                // only logged.
                if (experiments != null) {
                    // If a name appears twice, toMap keeps the last alternative.
                    experimentPreferences.preferences.writeMapPreference(
                            BringExperimentPreferences.PREFERENCE_EXPERIMENTS_USER_SETTINGS,
                            experiments.toMap()
                    )
                }
            }.onFailure { throwable ->
                Timber.e(throwable, "Cannot save user settings with preferences")
            }
        }
    }

    fun getVariantForExperiment(experiment: BringExperiment): BringExperimentVariant {
        val backendUserSettings = experimentPreferences.readUserSettingsExperiments()
        val remoteConfigValue = remoteConfiguration.getStringFromRemoteConfig(experiment.key)

        // The order of ALL decides the result, not the source. If the backend value matches one
        // variant and the remote config value matches another, the variant listed first in ALL
        // wins. A missing backend key gives null, so only the remote config value is tested. When
        // nothing matches, Default is returned.
        return BringExperimentVariant.ALL.firstOrNull {
            backendUserSettings[experiment.key]?.matches(it.regexValue) == true
                    || remoteConfigValue.matches(it.regexValue)
        }
                ?: BringExperimentVariant.Default
    }

    fun trackExperimentGroup(experiment: BringExperiment, variant: BringExperimentVariant) {
        val name = experiment.key
        val trackingName = variant.trackingName
        // Each experiment group is tracked only once
        if (!experimentsTracker.trackingSettings.trackedEvents.contains(name)) {
            // The marker is the experiment key, not the variant. A later call with a different
            // variant for the same experiment is therefore not tracked.
            experimentsTracker.trackingSettings.addTrackedEvent(name)
            val installationUuid = experimentsTracker.appSettings.installationUuid
            experimentsTracker.trackingManager.enqueueSampleDBBringTracking(name, "Group", trackingName, installationUuid)
        }
    }

}
