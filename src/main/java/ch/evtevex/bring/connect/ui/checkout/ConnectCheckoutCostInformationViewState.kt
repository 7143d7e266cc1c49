/*
 * Holds the cost section of checkout: the order button state, labelled subtotal rows, an optional
 * saved amount and a disclaimer string resource. Equality and hashing cover all four fields, so
 * two states built from the same values compare equal.
 */
package ch.evtevex.bring.connect.ui.checkout

import androidx.annotation.StringRes

import ch.evtevex.bring.ui.SafeText

import kotlin.Pair

class ConnectCheckoutCostInformationViewState(
    val buttonViewState: ConnectCheckoutOrderButtonViewState,
    val subTotals: List<Pair<SafeText, CharSequence>>,
    val amountSaved: CharSequence?,
    @StringRes val disclaimerRes: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectCheckoutCostInformationViewState) return false

        if (buttonViewState != other.buttonViewState) return false
        // List equality goes element by element in order, so identical subtotals in a different
        // order make two states unequal.
        if (subTotals != other.subTotals) return false
        if (amountSaved != other.amountSaved) return false
        if (disclaimerRes != other.disclaimerRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = buttonViewState.hashCode()
        result = 31 * result + subTotals.hashCode()
        result = 31 * result + (amountSaved?.hashCode() ?: 0)
        result = 31 * result + disclaimerRes
        return result
    }

    override fun toString(): String {
        return "ConnectCheckoutCostInformationViewState(buttonViewState=$buttonViewState, subTotals=$subTotals, amountSaved=$amountSaved, disclaimerRes=$disclaimerRes)"
    }

}
