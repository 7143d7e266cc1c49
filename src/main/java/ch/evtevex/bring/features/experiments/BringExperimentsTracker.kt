package ch.evtevex.bring.features.experiments

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import javax.inject.Inject

/**
 * All four dependencies come from injection, and the class declares no members of its own.
 */
class BringExperimentsTracker @Inject constructor(
        private val userSettings: BringUserSettings,
        private val appSettings: BringAppSettings,
        private val remoteConfig: BringRemoteConfiguration,
        private val trackingManager: BringTrackingManager,
)
