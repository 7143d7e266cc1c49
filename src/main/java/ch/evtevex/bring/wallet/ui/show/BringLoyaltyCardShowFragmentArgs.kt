/*
 * Turns the navigation argument bundle for the show screen into a typed holder with one required
 * card, and rejects a missing key, a null value or a card class that cannot be stored in a bundle.
 */
package ch.evtevex.bring.wallet.ui.show

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

import java.io.Serializable

data class BringLoyaltyCardShowFragmentArgs(
        val loyaltyCard: BringLoyaltyCard
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BringLoyaltyCardShowFragmentArgs {
            // The bundle needs this class loader so that it can unparcel BringLoyaltyCard when the
            // value is read.
            bundle.classLoader = BringLoyaltyCardShowFragmentArgs::class.java.classLoader
            val __loyaltyCard: BringLoyaltyCard?
            if (bundle.containsKey("loyaltyCard")) {
                // The check looks at the class, not at the value, so for a given build it either
                // passes on every call or throws on every call.
                if (Parcelable::class.java.isAssignableFrom(BringLoyaltyCard::class.java) || Serializable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
                    __loyaltyCard = bundle.get("loyaltyCard") as BringLoyaltyCard?
                } else {
                    throw UnsupportedOperationException(BringLoyaltyCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__loyaltyCard == null) {
                    throw IllegalArgumentException("Argument \"loyaltyCard\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loyaltyCard\" is missing and does not have an android:defaultValue")
            }
            return BringLoyaltyCardShowFragmentArgs(__loyaltyCard)
        }
    }
}
