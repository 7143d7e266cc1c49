/*
 * Groups the tracking triggers by destination (native, external, AppsFlyer and Braze), each as a
 * list of its own response type.
 */
package ch.evtevex.common.tracking.model

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse.BrazeTrackingResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse

/**
 * Every list defaults to empty, so a configuration with no triggers of a kind needs no argument
 * for it.
 */
data class TrackingConfiguration(
  val nativeTracking: List<NativeTrackingResponse> = listOf(),
  val externalTracking: List<ExternalTrackingResponse> = listOf(),
  val appsFlyerTracking: List<AppsFlyerTrackingResponse> = listOf(),
  val brazeTracking: List<BrazeTrackingResponse> = listOf(),
)
