/*
 * Holds an optional title and text for one recycler cell; diffing matches cells by title and
 * compares their content by text.
 */
package ch.evtevex.bring.discounts.ui.location

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

open class BringLocationActivatorCell(
    val title: String? = null,
    val text: String? = null,
    override val viewType: Int) :
    BringRecyclerViewCell {

    /**
     * A fixed id, so every instance of this cell reports the same item id.
     */
    override val itemId: Long
        get() = -100

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringLocationActivatorCell && title == other.title
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringLocationActivatorCell && text == other.text
    }
}
