/*
 * Records which tracking events and feature-toggle assignments have already been stored, so
 * callers can check whether an item was recorded before. Every read and write goes straight
 * through the injected PreferenceHelper and nothing is cached, so each getter reflects the latest
 * write. Events and toggle events are kept as sets, so adding a value twice stores it once.
 * Assignments go through the helper's list append instead.
 */
package ch.evtevex.bring.lib.preferences

import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringTrackingSettings @Inject constructor(
    val preferences: PreferenceHelper
) : TrackingSettings {

    companion object {
        private val GSON: Gson = PreferenceHelper.GSON
    }

    /**
     * Returns a new mutable copy from toMutableList, so changing it does not alter the stored
     * list.
     */
    override fun getTrackedFeatureToggleAssignments(): MutableList<String?> =
        preferences.readStringListPreference(BringPreferenceKey.TRACKED_FEATURE_TOGGLE_ASSIGNMENTS).toMutableList()

    override val trackedFeatureToggleEvents: Set<String>
        get() = preferences.readStringSetPreference(BringPreferenceKey.FEATURE_TOGGLE_EVENTS_TRACKED)

    val trackedEvents: Set<String>
        get() = preferences.readStringSetPreference(BringPreferenceKey.EVENTS_TRACKED)

    /**
     * Read-modify-write of the whole set: it reads the current set, adds the event, and writes the
     * set back. An event already present leaves the set unchanged.
     */
    fun addTrackedEvent(trackedEvent: String) {
        preferences.writeStringSetPreference(
            BringPreferenceKey.EVENTS_TRACKED,
            preferences.readStringSetPreference(BringPreferenceKey.EVENTS_TRACKED) + trackedEvent
        )
    }

    override fun addTrackedFeatureToggleAssignment(ident: String) {
        preferences.addToStringListPreference(BringPreferenceKey.TRACKED_FEATURE_TOGGLE_ASSIGNMENTS, ident)
    }

    /**
     * Same read-add-write pattern as addTrackedEvent, but under the feature-toggle event key, so
     * the two sets never mix.
     */
    override fun addTrackedFeatureToggleEvent(trackedEvent: String) {
        preferences.writeStringSetPreference(
            BringPreferenceKey.FEATURE_TOGGLE_EVENTS_TRACKED,
            preferences.readStringSetPreference(BringPreferenceKey.FEATURE_TOGGLE_EVENTS_TRACKED) + trackedEvent
        )
    }
}
