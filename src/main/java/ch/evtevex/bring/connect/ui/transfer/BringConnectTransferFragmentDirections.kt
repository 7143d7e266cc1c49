/*
 * Builds the navigation action from the transfer screen to the order-successful screen and packs
 * its two arguments into a Bundle.
 */
package ch.evtevex.bring.connect.ui.transfer

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.R

class BringConnectTransferFragmentDirections {
    companion object {
        fun actionBringConnectTransferFragmentToBringConnectOrderSuccessfulFragment(
                orderResultType: String,
                transferUrl: String?): NavDirections =
                ActionBringConnectTransferFragmentToBringConnectOrderSuccessfulFragment(orderResultType, transferUrl)
    }

    private data class ActionBringConnectTransferFragmentToBringConnectOrderSuccessfulFragment(
            private val orderResultType: String,
            private val transferUrl: String?) : NavDirections {
        /**
         * Names the action declared in the navigation graph.
         */
        override val actionId: Int get() = R.id.action_bringConnectTransferFragment_to_bringConnectOrderSuccessfulFragment

        @Suppress("CyclomaticComplexMethod", "ComplexMethod")
        override val arguments: Bundle get() {
            // Builds a new Bundle on each read. The keys must match the destination's argument
            // names, and a null transferUrl is stored as null.
            val result = Bundle()
            result.putString("orderResultType", this.orderResultType)
            result.putString("transferUrl", this.transferUrl)
            return result
        }
    }
}
