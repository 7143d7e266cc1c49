/*
 * Shows a plain string title as a cell whose identity is the title alone, with contents always
 * reported equal.
 */
package ch.evtevex.bring.base.recyclerview.cells

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class TextCell(val type: Int, val title: String) : BringRecyclerViewCell {

    override val viewType: Int = type

    /**
     * Takes the title first and uses the enum's ordinal as the view type.
     */
    constructor(title: String, emum: Enum<*>) : this(emum.ordinal, title)

    override val itemId: Long
        get() = hashCode().toLong()

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is TextCell && title == other.title
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true
}
