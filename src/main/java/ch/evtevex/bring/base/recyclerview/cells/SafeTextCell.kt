/*
 * Wraps a SafeText as a list cell whose identity is its text alone, and whose contents always
 * count as unchanged during diffing.
 */
package ch.evtevex.bring.base.recyclerview.cells

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SafeTextCell(val type: Int, val text: SafeText) : BringRecyclerViewCell {

    override val viewType: Int = type

    override val itemId: Long
        get() = hashCode().toLong()

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is SafeTextCell && other.text.equals(text)

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

}
