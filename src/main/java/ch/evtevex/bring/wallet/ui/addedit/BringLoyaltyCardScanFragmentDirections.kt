/*
 * Builds the navigation action that goes from the scan screen to the add/edit card screen. The
 * companion factory wraps the card and two flags in a private NavDirections. Its arguments getter
 * then packs them into a Bundle under the keys loyaltyCard, edit and manualCode.
 */
package ch.evtevex.bring.wallet.ui.addedit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import java.io.Serializable

class BringLoyaltyCardScanFragmentDirections {
	private data class ActionBringLoyaltyScanCardFragmentToBringLoyaltyAddEditCardFragment(
			val loyaltyCard: BringLoyaltyCard,
			val edit: Boolean,
			val manualCode: Boolean
	) : NavDirections {
		override val actionId: Int get() = R.id.action_bringLoyaltyScanCardFragment_to_bringLoyaltyAddEditCardFragment

		@Suppress("CAST_NEVER_SUCCEEDS")
		override val arguments: Bundle get() {
			val result = Bundle()
			// The card is stored as Parcelable if its class implements that, otherwise as
			// Serializable. A class with neither makes reading the arguments throw, so the Bundle
			// is never built without the card.
			if (Parcelable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
				result.putParcelable("loyaltyCard", this.loyaltyCard as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
				result.putSerializable("loyaltyCard", this.loyaltyCard as Serializable)
			} else {
				throw UnsupportedOperationException(BringLoyaltyCard::class.java.name
						+ " must implement Parcelable or Serializable or must be an Enum.")
			}
			result.putBoolean("edit", this.edit)
			result.putBoolean("manualCode", this.manualCode)
			return result
		}
	}

	companion object {
		fun actionBringLoyaltyScanCardFragmentToBringLoyaltyAddEditCardFragment(
				loyaltyCard: BringLoyaltyCard,
				edit: Boolean,
				manualCode: Boolean
		): NavDirections = ActionBringLoyaltyScanCardFragmentToBringLoyaltyAddEditCardFragment(loyaltyCard, edit, manualCode)
	}
}
