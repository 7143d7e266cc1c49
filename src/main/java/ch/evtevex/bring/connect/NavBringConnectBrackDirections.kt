/*
 * Builds navigation directions for the global action that opens the Connect basket fragment, with
 * the campaign passed as the "bring_campaign" argument. The class's constructor is private, so the
 * companion factory is the only way to get these directions.
 */
package ch.evtevex.bring.connect

import android.os.Bundle
import androidx.navigation.NavDirections

class NavBringConnectBrackDirections private constructor() {

	companion object {

		fun actionGlobalBringConnectBasketFragment(bringCampaign: String?): NavDirections = ActionGlobalBringConnectBasketFragment(bringCampaign)
	}

	/**
	 * A null campaign from the factory stays null; the "mapping" default only applies when no
	 * argument is given.
	 */
	private class ActionGlobalBringConnectBasketFragment(private val bringCampaign: String? = "mapping") : NavDirections {

		override val actionId: Int get() = R.id.action_global_bringConnectBasketFragment

		/**
		 * A new Bundle is built on every access, so callers cannot change the stored campaign
		 * through it.
		 */
		override val arguments: Bundle get() {
			return Bundle().apply {
				putString("bring_campaign", bringCampaign)
			}
		}

		/**
		 * Equality and hashCode depend only on the campaign, so two directions carrying the same
		 * value compare equal.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ActionGlobalBringConnectBasketFragment) return false

			if (bringCampaign != other.bringCampaign) return false

			return true
		}

		override fun hashCode(): Int {
			return bringCampaign?.hashCode() ?: 0
		}

		override fun toString(): String {
			return "ActionGlobalBringConnectBasketFragment(bringCampaign=$bringCampaign)"
		}
	}
}
