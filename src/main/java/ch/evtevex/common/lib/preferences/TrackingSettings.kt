/*
 * Contract for recording feature-toggle assignments in a mutable list and events in a set.
 */
package ch.evtevex.common.lib.preferences

interface TrackingSettings {
   fun getTrackedFeatureToggleAssignments(): MutableList<String?>
   val trackedFeatureToggleEvents: Set<String?>
   fun addTrackedFeatureToggleAssignment(value: String)
   fun addTrackedFeatureToggleEvent(value: String)
}
