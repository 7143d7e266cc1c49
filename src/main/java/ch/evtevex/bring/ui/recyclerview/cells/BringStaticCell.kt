/*
 * A cell that holds only a view type and answers true to both diff checks against any other cell,
 * whatever its class.
 */
package ch.evtevex.bring.ui.recyclerview.cells

class BringStaticCell(override val viewType: Int) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

}
