/*
 * Turns the fragment's argument Bundle into a typed holder with a single non-null loyalty card. It
 * rejects a missing key, a null value, or a card type that cannot be stored in a Bundle.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.show

import android.os.Bundle
import android.os.Parcelable
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import java.io.Serializable

public data class BringLoyaltyCardShowFragmentArgs(
  public val loyaltyCard: BringLoyaltyCard,
) {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BringLoyaltyCardShowFragmentArgs {
      // The class loader is set first so bundle.get below can unmarshal the card's Parcelable or
      // Serializable form.
      bundle.setClassLoader(BringLoyaltyCardShowFragmentArgs::class.java.classLoader)
      val __loyaltyCard : BringLoyaltyCard?
      if (bundle.containsKey("loyaltyCard")) {
        // This checks the card class at run time: only Parcelable or Serializable types can be
        // read back, and any other type throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(BringLoyaltyCard::class.java) ||
            Serializable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
          __loyaltyCard = bundle.get("loyaltyCard") as BringLoyaltyCard?
        } else {
          throw UnsupportedOperationException(BringLoyaltyCard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, so the returned args always hold a
        // card.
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
