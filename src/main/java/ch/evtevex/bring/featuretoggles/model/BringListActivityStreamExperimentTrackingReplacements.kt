/*
 * Tracking replacements for the activity stream experiment; the nested class passes its value
 * under the key "type".
 */
package ch.evtevex.bring.featuretoggles.model

import ch.evtevex.common.tracking.model.TrackingReplacement

@Suppress("ClassName", "UNUSED")
class BringListActivityStreamExperimentTrackingReplacements {

    class UserNotificationTypeReplacement(value: String) : TrackingReplacement(value, "type")
}
