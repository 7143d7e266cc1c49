/*
 * Describes the one navigation action from the account screen to order detail. Callers get a
 * NavDirections from the companion factory; it carries the action id and a Bundle holding the
 * order id under the key "orderIdentification". Two directions are equal when their order ids
 * match.
 */
package ch.evtevex.bring.connect.ui.account

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class BringConnectAccountFragmentDirections private constructor() {
    private class ActionBringConnectAccountFragmentToBringConnectOrderDetailFragment(
            private val orderIdentification: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_bringConnectAccountFragment_to_bringConnectOrderDetailFragment

        /**
         * A fresh Bundle is built on every read, so changing it does not affect the directions
         * object.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("orderIdentification", this.orderIdentification)
            return result
        }

        /**
         * Only orderIdentification is compared, since the action id is the same for every
         * instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionBringConnectAccountFragmentToBringConnectOrderDetailFragment) return false

            if (orderIdentification != other.orderIdentification) return false
            return true
        }

        override fun hashCode(): Int {
            return orderIdentification.hashCode()
        }

        override fun toString(): String =
                "ActionBringConnectAccountFragmentToBringConnectOrderDetailFragment(orderIdentification=" + orderIdentification +
                        ")"
    }

    companion object {

        /**
         * Returns the private class typed as NavDirections, so callers can pass it to navigation
         * without seeing the concrete type.
         */
        fun actionBringConnectAccountFragmentToBringConnectOrderDetailFragment(
                orderIdentification: String
        ): NavDirections = ActionBringConnectAccountFragmentToBringConnectOrderDetailFragment(
                orderIdentification)
    }
}
