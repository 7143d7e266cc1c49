/*
 * Holds the delivery-address screen's navigation arguments. fromBundle rebuilds them from a Bundle
 * and uses ConnectNavigationOrigin.DEFAULT when the "navigationOrigin" key is absent. It throws
 * IllegalArgumentException when the key is present but holds null.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import java.io.Serializable

data class BringConnectDeliveryAddressFragmentArgs(val navigationOrigin: ConnectNavigationOrigin = ConnectNavigationOrigin.DEFAULT) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): BringConnectDeliveryAddressFragmentArgs {
			// The class loader is set before any value is read, so a stored Parcelable or
			// Serializable origin can be unpacked.
			bundle.classLoader = BringConnectDeliveryAddressFragmentArgs::class.java.classLoader

			return BringConnectDeliveryAddressFragmentArgs(
				if (bundle.containsKey("navigationOrigin")) {

					// This type check runs only when the key exists, and throws if the origin type
					// is neither Parcelable nor Serializable.
					if (!Parcelable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java) && !Serializable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)) {
						throw UnsupportedOperationException("${ConnectNavigationOrigin::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
					}

					bundle["navigationOrigin"] as ConnectNavigationOrigin?
						?: throw IllegalArgumentException("Argument \"navigationOrigin\" is marked as non-null but was passed a null value.")
				} else
					ConnectNavigationOrigin.DEFAULT
			)
		}
	}
}
