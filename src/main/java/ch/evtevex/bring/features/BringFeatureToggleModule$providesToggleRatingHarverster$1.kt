/*
 * Asks the feature manager about the rating harvester using only the remote config key
 * "rating_harvester_kill_switch", whose value list holds "false", unlike the other toggles here.
 */
package ch.evtevex.bring.features

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesToggleRatingHarverster$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "RatingHarverster",
        remoteConfigFeatureToggle = BringFeatureManager.RemoteConfigFeatureToggle(
            "rating_harvester_kill_switch", RxJavaPlugins.listOf("false")))
  }
}
