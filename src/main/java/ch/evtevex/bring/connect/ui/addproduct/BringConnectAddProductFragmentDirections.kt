/*
 * Provides the single navigation action from the add-product screen to the filter-product screen,
 * an ID-only direction that carries no arguments.
 */
package ch.evtevex.bring.connect.ui.addproduct

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.R

class BringConnectAddProductFragmentDirections {
    companion object {
        @JvmStatic
        fun actionBringConnectAddProductFragmentToBringConnectFilterProductFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_bringConnectAddProductFragment_to_bringConnectFilterProductFragment)
        }
    }
}
