/*
 * Builds the basket screen's navigation actions. The global action passes the campaign on to
 * NavBringConnectBrackDirections, and the login-options action carries no arguments.
 */
package ch.evtevex.bring.connect.ui.basket

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.NavBringConnectBrackDirections
import ch.evtevex.bring.connect.R

class BringConnectBasketFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalBringConnectBasketFragment(bringCampaign: String?):
        NavDirections = NavBringConnectBrackDirections.actionGlobalBringConnectBasketFragment(bringCampaign)

    /**
     * @return [ActionOnlyNavDirections]
     */
    public fun actionBringConnectBasketFragmentToBringConnectLoginOptionsFragment(): NavDirections {
      // An action with only this id, so the destination gets no argument bundle.
      return ActionOnlyNavDirections(R.id.action_bringConnectBasketFragment_to_bringConnectLoginOptionsFragment)
    }
  }
}
