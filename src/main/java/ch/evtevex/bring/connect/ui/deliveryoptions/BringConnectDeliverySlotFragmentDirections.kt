/*
 * Builds the navigation action that leads from the delivery options screen to the delivery address
 * screen. The only argument it carries is a ConnectNavigationOrigin. Callers use the companion
 * factory, which wraps the origin in a private NavDirections; the navigation component then reads
 * actionId and arguments from that object.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import java.io.Serializable

class BringConnectDeliverySlotFragmentDirections {
    private data class ActionBringConnectDeliveryOptionsFragmentToBringConnectDeliveryAddressFragment(
        val navigationOrigin: ConnectNavigationOrigin = ConnectNavigationOrigin.DEFAULT
    ) :
            NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectDeliveryOptionsFragment_to_bringConnectDeliveryAddressFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The origin is stored under the key "navigationOrigin". Whether it goes in as
            // Parcelable or as Serializable is checked at runtime against the class; if the class
            // is neither, the bundle is returned empty.
            if (Parcelable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)) {
                result.putParcelable("navigationOrigin", this.navigationOrigin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)) {
                result.putSerializable("navigationOrigin", this.navigationOrigin as Serializable)
            }
            return result
        }
    }

    companion object {
        fun actionBringConnectDeliveryOptionsFragmentToBringConnectDeliveryAddressFragment(navigationOrigin: ConnectNavigationOrigin): NavDirections =
            ActionBringConnectDeliveryOptionsFragmentToBringConnectDeliveryAddressFragment(
                navigationOrigin
            )
    }
}
