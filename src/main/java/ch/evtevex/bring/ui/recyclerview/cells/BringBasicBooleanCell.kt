/*
 * Abstract cell whose identity and content checks always succeed for any other cell.
 */
package ch.evtevex.bring.ui.recyclerview.cells

abstract class BringBasicBooleanCell : BringRecyclerViewCell {
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true
}
