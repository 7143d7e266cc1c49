/*
 * Builds the navigation directions that lead away from the wallet screen, toward scanning a card,
 * showing a card, or adding and editing a card. The companion functions are the entry points and
 * return NavDirections. The scan action carries no arguments. The other two wrap the card, and for
 * add/edit two flags, in private classes. Those classes pack the values into a Bundle only when
 * arguments is read. Their equality and hashing cover every carried value, so two directions with
 * the same card and flags compare equal.
 */
package ch.evtevex.bring.wallet.ui.wallet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import java.io.Serializable

class BringWalletFragmentDirections {
	companion object {
		/**
		 * Has no arguments, so the plain ActionOnlyNavDirections with just the action id is
		 * enough.
		 */
		fun actionBringLoyaltyWalletFragmentToBringLoyaltyScanCardFragment(): NavDirections {
			return ActionOnlyNavDirections(R.id.action_bringLoyaltyWalletFragment_to_bringLoyaltyScanCardFragment)
		}
		
		fun actionBringLoyaltyWalletFragmentToBringLoyaltyShowCardFragment(loyaltyCard: BringLoyaltyCard): NavDirections {
			return ActionBringLoyaltyWalletFragmentToBringLoyaltyShowCardFragment(loyaltyCard)
		}
		
		/**
		 * edit and manualCode are passed through unchanged and end up as Bundle booleans under
		 * their own names.
		 */
		fun actionBringLoyaltyWalletFragmentToBringLoyaltyAddEditCardFragment(loyaltyCard: BringLoyaltyCard, edit: Boolean, manualCode: Boolean): NavDirections {
			return ActionBringLoyaltyWalletFragmentToBringLoyaltyAddEditCardFragment(loyaltyCard, edit, manualCode)
		}
	}
	
	private class ActionBringLoyaltyWalletFragmentToBringLoyaltyShowCardFragment(private val loyaltyCard: BringLoyaltyCard) : NavDirections {
		override val actionId: Int get() {
			return R.id.action_bringLoyaltyWalletFragment_to_bringLoyaltyShowCardFragment
		}
		
		/**
		 * A fresh Bundle is built on every read, and the card is stored under the key
		 * "loyaltyCard", which the destination must read back by the same key.
		 */
		override val arguments: Bundle get() {
			val result = Bundle()
			// Tries Parcelable first and then Serializable, tested against the declared class at
			// runtime. If BringLoyaltyCard implements neither, reading arguments throws
			// UnsupportedOperationException, so the failure appears when the Bundle is requested
			// rather than when the direction is created.
			if (Parcelable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
				result.putParcelable("loyaltyCard", loyaltyCard as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
				result.putSerializable("loyaltyCard", loyaltyCard as Serializable)
			} else {
				throw UnsupportedOperationException(BringLoyaltyCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			return result
		}
		
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is ActionBringLoyaltyWalletFragmentToBringLoyaltyShowCardFragment) {
				return false
			}
			
			// Equality depends only on loyaltyCard, which keeps it consistent with hashCode below.
			return !if (this.loyaltyCard != other.loyaltyCard) true else false
		}
		
		override fun hashCode(): Int {
			return loyaltyCard.hashCode()
		}
		
		override fun toString(): String {
			return "ActionBringLoyaltyWalletFragmentToBringLoyaltyShowCardFragment(loyaltyCard=" + loyaltyCard + ")"
		}
	}
	
	private class ActionBringLoyaltyWalletFragmentToBringLoyaltyAddEditCardFragment(private val loyaltyCard: BringLoyaltyCard, private val edit: Boolean, private val manualCode: Boolean) : NavDirections {
		override val actionId: Int get() {
			return R.id.action_bringLoyaltyWalletFragment_to_bringLoyaltyAddEditCardFragment
		}
		
		override val arguments: Bundle get() {
			val result = Bundle()
			if (Parcelable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
				result.putParcelable("loyaltyCard", loyaltyCard as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
				result.putSerializable("loyaltyCard", loyaltyCard as Serializable)
			} else {
				throw UnsupportedOperationException(BringLoyaltyCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			// The flags are added after the card is stored, so a card type that cannot be stored
			// throws before any flag is written.
			result.putBoolean("edit", edit)
			result.putBoolean("manualCode", manualCode)
			return result
		}
		
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is ActionBringLoyaltyWalletFragmentToBringLoyaltyAddEditCardFragment) {
				return false
			}
			if (if (this.loyaltyCard != other.loyaltyCard) true else false) return false
			if (edit != other.edit) return false
			return !if (manualCode != other.manualCode) true else false
		}
		
		override fun hashCode(): Int {
			// Combines the fields with the factor 31. For a card hash h with edit true and
			// manualCode false this gives 31h+1 and then 961h+31.
			var result = loyaltyCard.hashCode()
			result = 31 * result + if (edit) 1 else 0
			result = 31 * result + if (manualCode) 1 else 0
			return result
		}
		
		override fun toString(): String {
			return "ActionBringLoyaltyWalletFragmentToBringLoyaltyAddEditCardFragment(loyaltyCard=" + loyaltyCard + ", edit=" + edit + ", manualCode=" + manualCode + ")"
		}
	}
}
