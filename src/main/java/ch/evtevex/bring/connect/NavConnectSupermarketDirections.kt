/*
 * Wraps the connect settings action id in an argument-free NavDirections so callers can navigate
 * to that activity.
 */
package ch.evtevex.bring.connect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavConnectSupermarketDirections {
    companion object {
        fun actionGlobalBringConnectSettingsActivity(): NavDirections = ActionOnlyNavDirections(R.id.action_global_bringConnectSettingsActivity)
    }
}
