/*
 * Reads the add/edit card screen's navigation arguments from a Bundle into a typed data class. All
 * three keys are required, and fromBundle throws IllegalArgumentException when any one is missing.
 */
package ch.evtevex.bring.wallet.ui.addedit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import java.io.Serializable

data class BringLoyaltyAddEditCardFragmentArgs(
        val loyaltyCard: BringLoyaltyCard,
        val edit: Boolean,
        val manualCode: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BringLoyaltyAddEditCardFragmentArgs {
            // Sets the class loader first so the card object stored in the bundle can be rebuilt
            // with this class's classes when it is read below.
            bundle.classLoader = BringLoyaltyAddEditCardFragmentArgs::class.java.classLoader
            val __loyaltyCard : BringLoyaltyCard?
            if (bundle.containsKey("loyaltyCard")) {
                // The check depends only on how BringLoyaltyCard is declared. If that class is
                // neither Parcelable nor Serializable, every call with a card key present throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(BringLoyaltyCard::class.java) || Serializable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) { __loyaltyCard = bundle.get("loyaltyCard") as BringLoyaltyCard? } else { throw UnsupportedOperationException(BringLoyaltyCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") }
                // A key that is present but mapped to null counts as an error too, because
                // loyaltyCard is non-null in the data class.
                if (__loyaltyCard == null) { throw IllegalArgumentException("Argument \"loyaltyCard\" is marked as non-null but was passed a null value.") }
            } else { throw IllegalArgumentException("Required argument \"loyaltyCard\" is missing and does not have an android:defaultValue") }
            val __edit : Boolean
            // containsKey is checked first because getBoolean returns false for an absent key,
            // which would hide a missing argument.
            if (bundle.containsKey("edit")) { __edit = bundle.getBoolean("edit") } else { throw IllegalArgumentException("Required argument \"edit\" is missing and does not have an android:defaultValue") }
            val __manualCode : Boolean
            if (bundle.containsKey("manualCode")) { __manualCode = bundle.getBoolean("manualCode") } else { throw IllegalArgumentException("Required argument \"manualCode\" is missing and does not have an android:defaultValue") }
            return BringLoyaltyAddEditCardFragmentArgs(__loyaltyCard, __edit, __manualCode)
        }
    }
}
