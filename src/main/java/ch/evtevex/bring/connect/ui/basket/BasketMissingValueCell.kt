/*
 * A list row for a basket below its minimum order value, carrying the current and target values
 * and the formatted missing amount. Its contents change only when that text changes, and its
 * change payload always flags that the progress changed.
 */
package ch.evtevex.bring.connect.ui.basket

import androidx.core.os.bundleOf

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BasketMissingValueCell(
    val actualValue: Int,
    val maxValue: Int,
    val missingValueFormatted: CharSequence
) : BringRecyclerViewCell {

    override val viewType: Int = VIEW_TYPE

    /**
     * Identity follows the cell type only, so a changed value is treated as the same item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is BasketMissingValueCell

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is BasketMissingValueCell && missingValueFormatted == other.missingValueFormatted

    override fun getChangePayload(other: BringRecyclerViewCell): Any = bundleOf("progressChanged" to true)

    companion object {
        private const val VIEW_TYPE = 91
    }
}
