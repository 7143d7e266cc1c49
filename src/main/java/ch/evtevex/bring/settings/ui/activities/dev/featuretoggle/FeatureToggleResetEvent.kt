/*
 * Reset requests, either for all toggles at once or for one toggle assignment identified by
 * feature id and toggle id.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

sealed class FeatureToggleResetEvent {
    object ResetAll : FeatureToggleResetEvent()
    data class ResetToggleAssignment(val featureId: String, val toggleId: String) : FeatureToggleResetEvent()
}
