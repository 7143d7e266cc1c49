/*
 * Turns a navigation Bundle into the single navigateBackInsteadToPaymentOptions flag for the
 * delivery slot screen. When the key is absent, the flag is false.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Arguments of [BringConnectDeliverySlotFragment].
 */
data class BringConnectDeliverySlotFragmentArgs(val navigateBackInsteadToPaymentOptions: Boolean = false) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): BringConnectDeliverySlotFragmentArgs {
			// The class loader is set on the bundle before any value is read from it.
			bundle.setClassLoader(BringConnectDeliverySlotFragmentArgs::class.java.classLoader)
			return BringConnectDeliverySlotFragmentArgs(
					if (bundle.containsKey("navigateBackInsteadToPaymentOptions")) {
						bundle.getBoolean("navigateBackInsteadToPaymentOptions")
					} else {
						false
					}
			)
		}
	}
}
