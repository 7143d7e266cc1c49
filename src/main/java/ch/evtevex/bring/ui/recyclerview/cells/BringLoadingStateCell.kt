/*
 * Loading-state cell that always matches other cells, so only its viewType tells it apart.
 */
package ch.evtevex.bring.ui.recyclerview.cells

class BringLoadingStateCell(override val viewType: Int) : BringRecyclerViewCell {
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true
}
