/*
 * Wraps the assistant lists check as a Boolean function; each invoke forwards the name, the
 * feature type and a remote config key with the value "true" to the feature manager and returns
 * its answer.
 */
package ch.evtevex.bring.features

import ch.evtevex.bring.features.model.BringFeatureType

import io.reactivex.rxjava3.plugins.RxJavaPlugins

public class `BringFeatureToggleModule$providesToggleAssistantLists$1`(
  @JvmField val featureManager: BringFeatureManager,
) : () -> Boolean {
  override fun invoke(): Boolean {
    return featureManager.isFeatureEnabled(
        "AssistantLists",
        BringFeatureType.BRING_FEATURE_ASSISTANT_LISTS,
        BringFeatureManager.RemoteConfigFeatureToggle("feature_assistant_lists_enabled", RxJavaPlugins.listOf("true")))
  }
}
