/*
 * Cell holding a horizontal list of cells. It matches by identifier, and its content is equal when
 * the sizes match and this list contains every item of the other list.
 */
package ch.evtevex.bring.ui.recyclerview.cells

import androidx.core.os.bundleOf

open class BringBasicHorizontalListCell(
    private val identfier: String,
    val items: List<BringRecyclerViewCell>,
    override val viewType: Int
) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is BringBasicHorizontalListCell
        && identfier == other.identfier

    /**
     * Duplicates can make this pass: [a,b] against [a,a] is equal, while [a,a] against [a,b] is
     * not.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is BringBasicHorizontalListCell
        && items.size == other.items.size
        && items.containsAll(other.items)

    /**
     * Any detected change yields the same bundle flag, never a detailed diff.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Any? = bundleOf("changes" to true)
}
