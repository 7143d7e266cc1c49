/*
 * Looks up a toggle's tracking list for a trigger and enqueues each event with the tracking
 * manager, sending null fields as empty strings. One variant substitutes placeholders in all four
 * fields first. Another records a key in tracking settings so that the events go out only the
 * first time.
 */
package ch.evtevex.common.featuretoggles.tracking

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import javax.inject.Inject
import timber.log.Timber

class FeatureToggleTrackingManager @Inject constructor(
    val trackingManager: TrackingManager,
    val trackingSettings: TrackingSettings
) {

    fun trackFeatureToggleTriggerOnlyOnce(featureToggle: FeatureToggle, trigger: String) {
        // The key is featureId joined to the trigger with no separator, so "abc" and "open" give
        // "abcopen"; the key is saved only after the events are enqueued.
        if (!trackingSettings.trackedFeatureToggleEvents.contains(featureToggle.featureId + trigger)) {
            trackEvent(featureToggle, trigger)
            trackingSettings.addTrackedFeatureToggleEvent(featureToggle.featureId + trigger)
        }
    }

    fun trackEvent(featureToggle: FeatureToggle, trigger: String) {
        // A trigger with no entry in the map tracks nothing.
        for (trackingEvent in featureToggle.tracking[trigger] ?: emptyList()) {
            Timber.d("Track FeatureToggle trigger \"$trigger\" [$trackingEvent]")
            trackingManager.enqueueSampleDBBringTracking(trackingEvent.category ?: "", trackingEvent.action ?: "", trackingEvent.label ?: "", trackingEvent.value ?: "")
        }
    }

    fun trackEvent(featureToggle: FeatureToggle, trigger: String, replacements: TrackingPlaceholderReplacements) {
        for (trackingEvent in featureToggle.tracking[trigger] ?: emptyList()) {
            val category = replacements.replacePlaceholders(trackingEvent.category ?: "")
            val action = replacements.replacePlaceholders(trackingEvent.action ?: "")
            val label = replacements.replacePlaceholders(trackingEvent.label ?: "")
            val value = replacements.replacePlaceholders(trackingEvent.value ?: "")
            // This rebuilt event only feeds the debug log; the replaced strings are enqueued
            // directly.
            val replacedEvent = FeatureToggleTracking(category, action, label, value)
            Timber.d("Track FeatureToggle trigger \"$trigger\" [$replacedEvent]")
            trackingManager.enqueueSampleDBBringTracking(category, action, label, value)
        }
    }
}
