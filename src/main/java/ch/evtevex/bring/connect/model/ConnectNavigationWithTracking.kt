/*
 * Pairs a navigation target with optional tracking details.
 */
package ch.evtevex.bring.connect.model

import androidx.navigation.NavDirections

data class ConnectNavigationWithTracking(
    val navDirections: NavDirections,
    val trackingAction: String = "",
    val trackingLabel: String = "",
    val trackingValue: String = ""
) {
    /**
     * Computed once at construction: action and label must both be non-blank, while value may be
     * empty.
     */
    val needsTracking = trackingAction.isNotBlank() && trackingLabel.isNotBlank()
}
