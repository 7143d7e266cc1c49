/*
 * A single category chip: its label and the navigation target used when it is tapped.
 */
package ch.evtevex.bring.connect.ui.addproduct

import androidx.navigation.NavDirections

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class CategoryCell(
    val navDirections: NavDirections,
    val categoryName: String
) : BringRecyclerViewCell {
    /**
     * Identity depends on categoryName alone, so two chips with the same name count as the same
     * item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is CategoryCell && categoryName == other.categoryName
    }

    /**
     * Reports contents unchanged for any pair, even when navDirections differ.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override val viewType: Int
        get() = 7
}
