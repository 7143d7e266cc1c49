package ch.evtevex.bring.features.experiments

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.lib.preferences.BringTrackingSettings
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import javax.inject.Inject

/**
 * All four dependencies come from injection; BringExperimentManager reads them to track a group once.
 */
class BringExperimentsTracker @Inject constructor(
        val trackingSettings: BringTrackingSettings,
        val appSettings: BringAppSettings,
        val remoteConfig: BringRemoteConfiguration,
        val trackingManager: BringTrackingManager,
)
