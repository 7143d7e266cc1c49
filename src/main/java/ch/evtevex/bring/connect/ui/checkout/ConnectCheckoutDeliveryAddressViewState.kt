/*
 * Holds the checkout delivery address: a salutation, two optional text blocks, a list of further
 * lines and an optional navigation target. Equality and hashing use all five fields, so states
 * with the same address values compare equal.
 */
package ch.evtevex.bring.connect.ui.checkout

import androidx.navigation.NavDirections

import ch.evtevex.bring.ui.SafeText

class ConnectCheckoutDeliveryAddressViewState(
    val salutation: SafeText,
    val addressBlock1: String?,
    val addressBlock2: String?,
    val addressBlock3: List<SafeText>,
    val navDirections: NavDirections?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectCheckoutDeliveryAddressViewState) return false

        if (salutation != other.salutation) return false
        if (addressBlock1 != other.addressBlock1) return false
        if (addressBlock2 != other.addressBlock2) return false
        // Compared element by element, so the order of these lines matters.
        if (addressBlock3 != other.addressBlock3) return false
        if (navDirections != other.navDirections) return false

        return true
    }

    override fun hashCode(): Int {
        var result = salutation.hashCode()
        // A null block adds 0 before the next multiply by 31, which keeps hashCode consistent with
        // equals, where two null blocks match.
        result = 31 * result + (addressBlock1?.hashCode() ?: 0)
        result = 31 * result + (addressBlock2?.hashCode() ?: 0)
        result = 31 * result + addressBlock3.hashCode()
        result = 31 * result + (navDirections?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConnectCheckoutDeliveryAddressViewState(salutation=$salutation, addressBlock1=$addressBlock1, addressBlock2=$addressBlock2, addressBlock3=$addressBlock3, navDirections=$navDirections)"
    }
}
