/*
 * A "more" cell holding the navigation to a fuller filter list. Two such cells are the same item
 * when their directions are equal, and their contents always compare as unchanged.
 */
package ch.evtevex.bring.connect.ui.filter

import androidx.navigation.NavDirections
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class FilterMoreCell(val navigation: NavDirections) :
    BringRecyclerViewCell {

    override val viewType = 31

    override fun areItemsTheSame(other: BringRecyclerViewCell) =
        other is FilterMoreCell && navigation == other.navigation

    override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
