/*
 * Reads the navigation argument checkoutConfig from a Bundle into a typed holder. fromBundle makes
 * three checks in order, throwing if any fails: the key exists, the config type can be stored in a
 * Bundle, and the stored value is not null. Callers therefore get a non-null config or an
 * exception.
 */
package ch.evtevex.bring.connect.ui.checkoutinfo

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import ch.evtevex.bring.connect.model.CheckoutInfoConfig

import java.io.Serializable

data class BringConnectCheckoutInfoFragmentArgs(
    val checkoutConfig: CheckoutInfoConfig
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringConnectCheckoutInfoFragmentArgs {
            // Set before reading, so that a Parcelable or Serializable value is restored with this
            // class's loader.
            bundle.setClassLoader(BringConnectCheckoutInfoFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("checkoutConfig")) {
                throw IllegalArgumentException("Required argument \"checkoutConfig\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CheckoutInfoConfig::class.java) &&
                !Serializable::class.java.isAssignableFrom(CheckoutInfoConfig::class.java)
            ) {
                throw UnsupportedOperationException(
                    CheckoutInfoConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val config = bundle.get("checkoutConfig") as CheckoutInfoConfig?
                ?: throw IllegalArgumentException("Argument \"checkoutConfig\" is marked as non-null but was passed a null value.")
            return BringConnectCheckoutInfoFragmentArgs(config)
        }
    }
}
