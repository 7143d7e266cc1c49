/*
 * Holds the savings view state for the list. Two cells are the same item when their savingsValue
 * matches, and they are unchanged when the whole states are equal.
 */
package ch.evtevex.bring.connect.ui.recommendations

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class ConnectSavingsCell(
        val savings: SavingsViewState
) : BringRecyclerViewCell {

    override val viewType: Int = -75

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // A changed savings value makes the cell count as a different item, not an updated one.
        return other is ConnectSavingsCell && savings.savingsValue == other.savings.savingsValue
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is ConnectSavingsCell && savings == other.savings
    }
}
