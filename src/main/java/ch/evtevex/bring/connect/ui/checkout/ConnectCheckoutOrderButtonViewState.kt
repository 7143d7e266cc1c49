/*
 * Holds the order button's total price text, its label and whether it is enabled, with equality
 * and hashing over all three fields.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.ui.SafeText

class ConnectCheckoutOrderButtonViewState(
    val totalPrice: CharSequence,
    val orderButtonText: SafeText,
    val enabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectCheckoutOrderButtonViewState) return false

        if (totalPrice != other.totalPrice) return false
        if (orderButtonText != other.orderButtonText) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalPrice.hashCode()
        result = 31 * result + orderButtonText.hashCode()
        // Maps the flag to 1 or 0, so two states that differ only in enabled have hashes exactly 1
        // apart.
        result = 31 * result + (if (enabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ConnectCheckoutOrderButtonViewState(totalPrice=$totalPrice, orderButtonText=$orderButtonText, enabled=$enabled)"
    }
}
