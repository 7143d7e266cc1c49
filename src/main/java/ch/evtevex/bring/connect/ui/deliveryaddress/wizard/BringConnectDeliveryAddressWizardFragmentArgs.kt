/*
 * Holds the wizard fragment's single navigation argument, the origin it was opened from, and
 * rebuilds it from a Bundle through fromBundle. A missing key falls back to CHECKOUT, the same
 * value the constructor uses by default. Equality, hash code and toString all depend only on that
 * origin.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress.wizard

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import ch.evtevex.bring.connect.model.ConnectNavigationOrigin

import java.io.Serializable

class BringConnectDeliveryAddressWizardFragmentArgs : NavArgs {

	private val navigationOrigin: ConnectNavigationOrigin

	/**
	 * JvmOverloads also gives Java callers a no-argument constructor that uses CHECKOUT.
	 */
	@JvmOverloads
	constructor(
		navigationOrigin: ConnectNavigationOrigin = ConnectNavigationOrigin.CHECKOUT
	) {
		this.navigationOrigin = navigationOrigin
	}


	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BringConnectDeliveryAddressWizardFragmentArgs) return false

		if (navigationOrigin != other.navigationOrigin) return false

		return true
	}

	override fun hashCode(): Int {
		return navigationOrigin.hashCode()
	}

	override fun toString(): String {
		return "BringConnectDeliveryAddressWizardFragmentArgs(navigationOrigin=$navigationOrigin)"
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): BringConnectDeliveryAddressWizardFragmentArgs {
			// The class loader is set so the bundle can unmarshal the custom origin type when it
			// is read.
			bundle.classLoader = BringConnectDeliveryAddressWizardFragmentArgs::class.java.classLoader
			var navigationOrigin: ConnectNavigationOrigin
			if (bundle.containsKey("navigationOrigin")) {
				// This test checks the declared type, not the bundle's contents; if the type
				// implements neither interface, any bundle that has the key throws
				// UnsupportedOperationException.
				if (Parcelable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java) ||
					Serializable::class.java.isAssignableFrom(ConnectNavigationOrigin::class.java)
				) {
					// A key that is present but holds null is rejected here, while a missing key
					// yields CHECKOUT. For example, navigationOrigin=null throws
					// IllegalArgumentException, and an empty bundle gives CHECKOUT. A value of
					// another type fails the cast.
					navigationOrigin = bundle.get("navigationOrigin") as ConnectNavigationOrigin?
						?: throw IllegalArgumentException("Argument \"navigationOrigin\" is marked as non-null but was passed a null value.")
				} else {
					throw UnsupportedOperationException(
						ConnectNavigationOrigin::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum."
					)
				}
			} else {
				navigationOrigin = ConnectNavigationOrigin.CHECKOUT
			}
			return BringConnectDeliveryAddressWizardFragmentArgs(navigationOrigin)
		}
	}
}
