/*
 * Describes the navigation action from the add/edit card screen to the wallet screen, putting a
 * performSync flag into the argument Bundle under the key "performSync".
 */
package ch.evtevex.bring.wallet.ui.addedit

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.evtevex.bring.wallet.R

class BringLoyaltyAddEditCardFragmentDirections private constructor() {
    /**
     * The default of false is reachable only inside this class, because the public factory always
     * passes performSync explicitly.
     */
    private data class ActionAddEditCardFragmentToWalletFragment(val performSync: Boolean = false) : NavDirections {
        override val actionId: Int get() = R.id.action_addEditCardFragment_to_walletFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("performSync", this.performSync)
            return result
        }
    }

    companion object {
        fun actionAddEditCardFragmentToWalletFragment(performSync: Boolean): NavDirections = ActionAddEditCardFragmentToWalletFragment(performSync)
    }
}
