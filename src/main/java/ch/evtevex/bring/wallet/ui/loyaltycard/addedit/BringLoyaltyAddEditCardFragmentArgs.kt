/*
 * Rebuilds the add/edit screen's three arguments from a Bundle. Each key is required, and a
 * missing key or a null card throws IllegalArgumentException before the data object is returned.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import android.os.Bundle
import android.os.Parcelable
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import java.io.Serializable

data class BringLoyaltyAddEditCardFragmentArgs(
	val loyaltyCard: BringLoyaltyCard,
	val edit: Boolean,
	val manualCode: Boolean,
) {

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): BringLoyaltyAddEditCardFragmentArgs {
			// The Bundle needs this class loader to unmarshal the card when it is a Parcelable
			// made of this app's classes.
			bundle.classLoader = BringLoyaltyAddEditCardFragmentArgs::class.java.classLoader
			val __loyaltyCard: BringLoyaltyCard?
			if (bundle.containsKey("loyaltyCard")) {
				// The card is read only if its class is Parcelable or Serializable; otherwise this
				// throws UnsupportedOperationException. A stored value of any other type fails the
				// cast.
				if (Parcelable::class.java.isAssignableFrom(BringLoyaltyCard::class.java) || Serializable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
					__loyaltyCard = bundle.get("loyaltyCard") as BringLoyaltyCard?
				} else {
					throw UnsupportedOperationException(BringLoyaltyCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"loyaltyCard\" is missing and does not have an android:defaultValue")
			}
			if (__loyaltyCard == null) {
				throw IllegalArgumentException("Argument \"loyaltyCard\" is marked as non-null but was passed a null value.")
			}
			// Neither flag has a default: a Bundle with loyaltyCard and edit but no manualCode
			// gets through the first two checks and throws at manualCode.
			val __edit: Boolean
			if (bundle.containsKey("edit")) {
				__edit = bundle.getBoolean("edit")
			} else {
				throw IllegalArgumentException("Required argument \"edit\" is missing and does not have an android:defaultValue")
			}
			val __manualCode: Boolean
			if (bundle.containsKey("manualCode")) {
				__manualCode = bundle.getBoolean("manualCode")
			} else {
				throw IllegalArgumentException("Required argument \"manualCode\" is missing and does not have an android:defaultValue")
			}
			return BringLoyaltyAddEditCardFragmentArgs(__loyaltyCard,
				__edit, __manualCode)
		}
	}
}
