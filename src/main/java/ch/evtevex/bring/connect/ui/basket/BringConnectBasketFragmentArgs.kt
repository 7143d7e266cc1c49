/*
 * Holds the basket screen's navigation argument. fromBundle reads "bring_campaign" and uses
 * "mapping" only when the key is absent, so a stored null stays null.
 */
package ch.evtevex.bring.connect.ui.basket

import android.os.Bundle
import androidx.navigation.NavArgs

data class BringConnectBasketFragmentArgs(val bringCampaign: String? = "mapping") : NavArgs {

	companion object {
		@JvmStatic
		public fun fromBundle(bundle: Bundle): BringConnectBasketFragmentArgs {
			bundle.classLoader = BringConnectBasketFragmentArgs::class.java.classLoader
			val __campaign: String? = if (bundle.containsKey("bring_campaign")) {
				bundle.getString("bring_campaign")
			} else {
				"mapping"
			}

			return BringConnectBasketFragmentArgs(__campaign)
		}
	}
}
