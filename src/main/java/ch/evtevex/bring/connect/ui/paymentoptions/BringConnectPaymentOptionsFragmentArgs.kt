/*
 * Holds the navigation arguments for the payment options screen: a single flag that defaults to
 * false, readable from a Bundle.
 */
package ch.evtevex.bring.connect.ui.paymentoptions

import android.os.Bundle

import androidx.navigation.NavArgs

data class BringConnectPaymentOptionsFragmentArgs(val isCheckoutChangeAction: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringConnectPaymentOptionsFragmentArgs {

            // Unparcels the bundle's values with this class's class loader.
            bundle.classLoader = BringConnectPaymentOptionsFragmentArgs::class.java.classLoader
            val __isCheckoutChangeAction : Boolean
            // A missing key yields false, matching the constructor default; a present key is read
            // with getBoolean.
            if (bundle.containsKey("isCheckoutChangeAction")) {
                __isCheckoutChangeAction = bundle.getBoolean("isCheckoutChangeAction")
            } else {
                __isCheckoutChangeAction = false
            }
            return BringConnectPaymentOptionsFragmentArgs(__isCheckoutChangeAction)
        }
    }
}
