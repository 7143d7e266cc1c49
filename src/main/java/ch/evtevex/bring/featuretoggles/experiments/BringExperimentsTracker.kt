/*
 * Bundles the settings, app settings and tracking manager that BringExperimentManager reads when
 * queueing a one-time experiment group event.
 */
package ch.evtevex.bring.featuretoggles.experiments

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringTrackingSettings
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.tracking.manger.TrackingManager

import javax.inject.Inject

class BringExperimentsTracker @Inject constructor(
  val trackingSettings: BringTrackingSettings,
  val appSettings: AppSettings,
  val remoteConfig: BringRemoteConfiguration,
  val trackingManager: TrackingManager
)
