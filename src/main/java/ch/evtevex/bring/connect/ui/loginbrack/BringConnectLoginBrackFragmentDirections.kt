/*
 * Builds navigation directions leaving the login fragment. One action goes to the settings
 * activity with no arguments, and one goes to the delivery address destination carrying a
 * ConnectNavigationOrigin.
 */
package ch.evtevex.bring.connect.ui.loginbrack

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import java.io.Serializable

class BringConnectLoginBrackFragmentDirections {
    private data class ActionBringConnectLoginBrackFragmentToConnectDeliveryAddress(
        val navigationOrigin: ConnectNavigationOrigin = ConnectNavigationOrigin.DEFAULT
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectLoginBrackFragment_to_ConnectDeliveryAddress

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)) {
                result.putParcelable("navigationOrigin", this.navigationOrigin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)) {
                result.putSerializable("navigationOrigin", this.navigationOrigin as Serializable)
            }
            return result
        }
    }

    companion object {
        fun actionBringConnectLoginBrackFragmentToBringConnectSettingsActivity(): NavDirections =
                ActionOnlyNavDirections(R.id.action_bringConnectLoginBrackFragment_to_bringConnectSettingsActivity)

        /**
         * This factory has no default, so callers must pass an origin even though the data class
         * defaults to DEFAULT.
         */
        fun actionBringConnectLoginBrackFragmentToConnectDeliveryAddress(navigationOrigin: ConnectNavigationOrigin):
                NavDirections = ActionBringConnectLoginBrackFragmentToConnectDeliveryAddress(navigationOrigin)
    }
}
