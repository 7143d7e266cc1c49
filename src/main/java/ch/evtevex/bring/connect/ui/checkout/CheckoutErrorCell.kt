/*
 * A recycler cell that shows a checkout error text, with optional navigation directions and view
 * type 10.
 */
package ch.evtevex.bring.connect.ui.checkout

import androidx.navigation.NavDirections

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class CheckoutErrorCell(val textResource: Int, val directions: NavDirections?) : BringRecyclerViewCell {

    override val viewType: Int = 10

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // The directions are ignored here, so errors with the same text count as the same item
        // even if their targets differ.
        return other is CheckoutErrorCell && other.textResource == this.textResource
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
